// TEMPORARY OVERLAY (not committed), see Overlay.kt
package com.cysanix.video2.dice.doris
object DiceDoris { fun launch(context: android.content.Context, videoId: String) {} }

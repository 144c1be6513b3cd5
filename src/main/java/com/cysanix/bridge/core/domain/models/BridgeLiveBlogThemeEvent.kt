/*
 * A live blog colour set; all four colours are non-null strings.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeLiveBlogThemeEvent {
    val backgroundColor: String
    val fontColor: String
    val iconColor: String
    val linkColor: String
}

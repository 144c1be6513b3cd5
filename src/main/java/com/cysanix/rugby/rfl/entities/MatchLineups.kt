/*
 * Holds starting players and substitutes in separate lists for the home and away sides.
 */
package com.cysanix.rugby.rfl.entities

data class MatchLineups(
    val homePlayers: List<LineupsPlayerItem>,
    val homeSubstitutes: List<LineupsPlayerItem>,
    val awayPlayers: List<LineupsPlayerItem>,
    val awaySubstitutes: List<LineupsPlayerItem>
)

/*
 * Per-player figures, each nullable, reached through Player.stats.
 */
package com.cysanix.rugby.rfl.domain

interface PlayerStats {
    val minutesPlayed: Int?
    val metresMade: Int?
    val turnoversWon: Int?
    val tacklesMade: Int?
    val tacklesMissed: Int?
    val triesScored: Int?
}

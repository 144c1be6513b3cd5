/*
 * Decodes a JSON player-statistics object into an implementation of PlayerStats, mapping each JSON
 * key onto the matching interface property.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.PlayerStats
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName gives the JSON key, so "metres": 120 decodes to metresMade = 120; a JSON null is
 * accepted for every count.
 */
@Serializable
data class ApiPlayerStats(
    @SerialName("minutesPlayedTotal")
    override val minutesPlayed: Int?,
    @SerialName("tackles")
    override val tacklesMade: Int?,
    @SerialName("missedTackles")
    override val tacklesMissed: Int?,
    @SerialName("metres")
    override val metresMade: Int?,
    @SerialName("tries")
    override val triesScored: Int?,
    @SerialName("turnoverWon")
    override val turnoversWon: Int?
) : PlayerStats

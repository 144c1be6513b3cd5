/*
 * Holds one team's statistics for a match as a kotlinx.serialization model, with one property per
 * counted or measured figure alongside its own id and nullable gameId and teamId values.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding. Every other property defaults to null, so a payload that
 * leaves out a figure still decodes, with that figure set to null. Callers must therefore treat
 * null as absent rather than zero. averageGain is the only Float; the rest are Int.
 */
@Serializable
data class TeamStats(
    val id: Int,
    val attackingKicks: Int? = null,
    val averageGain: Float? = null,
    val breakAssists: Int? = null,
    val carries: Int? = null,
    val cleanBreaks: Int? = null,
    val completeSets: Int? = null,
    val conversions: Int? = null,
    val dropGoals: Int? = null,
    val dummyHalfMetres: Int? = null,
    val errors: Int? = null,
    val fortyTwenty: Int? = null,
    val gameId: Int? = null,
    val goals: Int? = null,
    val hitUpMetres: Int? = null,
    val hitUps: Int? = null,
    val incompleteSets: Int? = null,
    val kickFromHandMetres: Int? = null,
    val kickReturnMetres: Int? = null,
    val kickReturns: Int? = null,
    val kicksInGeneralPlay: Int? = null,
    val markerTackles: Int? = null,
    val metres: Int? = null,
    val conversionsMissed: Int? = null,
    val goalsMissed: Int? = null,
    val penaltyGoalsMissed: Int? = null,
    val tacklesMissed: Int? = null,
    val offload: Int? = null,
    val onReport: Int? = null,
    val offloads: Int? = null,
    val penalties: Int? = null,
    val penaltyGoals: Int? = null,
    val phaseNumbers: Int? = null,
    val playTheBalls: Int? = null,
    val redCards: Int? = null,
    val runFromDummyHalf: Int? = null,
    val scrumsLost: Int? = null,
    val scrumsWon: Int? = null,
    val tackleBusted: Int? = null,
    val tackles: Int? = null,
    val teamId: Int? = null,
    val tries: Int? = null,
    val triesAssisted: Int? = null,
    val yellowCards: Int? = null
)

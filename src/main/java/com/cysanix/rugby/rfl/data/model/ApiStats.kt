/*
 * Holds one set of match statistics decoded through kotlinx.serialization and exposes them through
 * the MatchStats interface, so code that reads that interface doesn't depend on the wire format.
 * Every value is nullable, so a statistic the payload gives as null stays null instead of becoming
 * zero.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.MatchStats
import kotlinx.serialization.Serializable

/**
 * No constructor parameter has a default, so with default Json settings the generated serializer
 * requires every key to be present. A key may carry null, but an absent key makes decoding fail.
 */
@Serializable
data class ApiStats(
    override val attackingKicks: Int?,
    override val averageGain: Double?,
    override val breakAssists: Int?,
    override val completeSets: Int?,
    override val dummyHalfMetres: Int?,
    override val errors: Int?,
    override val fortyTwenty: Int?,
    override val goals: Int?,
    override val hitUpMetres: Int?,
    override val hitUps: Int?,
    override val incompleteSets: Int?,
    override val kickReturnMetres: Int?,
    override val kickReturns: Int?,
    override val kicksInGeneralPlay: Int?,
    override val markerTackles: Int?,
    override val penaltyGoalsMissed: Int?,
    override val tacklesMissed: Int?,
    override val onReport: Int?,
    override val offloads: Int?,
    override val penalties: Int?,
    override val phaseNumbers: Int?,
    override val playTheBalls: Int?,
    override val runFromDummyHalf: Int?,
    override val tackleBusted: Int?,
    override val triesAssisted: Int?,
    override val tries: Int?,
    override val penaltyGoals: Int?,
    override val metres: Int?,
    override val tackles: Int?,
    override val yellowCards: Int?,
    override val redCards: Int?,
    override val passes: Int?,
    override val cleanBreaks: Int?,
    override val offload: Int?,
    override val kickFromHandMetres: Int?,
    override val dropGoals: Int?,
    override val carries: Int?,
    override val conversions: Int?,
    override val conversionsMissed: Int?,
    override val goalsMissed: Int?,
    override val scrumsWon: Int?,
    override val scrumsLost: Int?,
) : MatchStats

/*
 * Team-level match statistics, reached through Team.stats, with one instance per team. Every value
 * is nullable, so a missing figure stays distinct from a recorded zero. Most fields are Int counts
 * or metre totals, and none of them is computed here.
 */
package com.cysanix.rugby.rfl.domain

interface MatchStats {
    /**
     * averageGain is the only fractional value, so it alone is a Double.
     */
    val averageGain: Double?
    val tries: Int?
    val metres: Int?
    val carries: Int?
    val runFromDummyHalf: Int?
    val dummyHalfMetres: Int?
    val passes: Int?
    val offloads: Int?
    val offload: Int?
    val kickReturns: Int?
    val kickReturnMetres: Int?
    val fortyTwenty: Int?
    val kicksInGeneralPlay: Int?
    val cleanBreaks: Int?
    val breakAssists: Int?
    val tackleBusted: Int?
    val playTheBalls: Int?
    val goals: Int?
    val goalsMissed: Int?
    val hitUps: Int?
    val hitUpMetres: Int?
    val completeSets: Int?
    val incompleteSets: Int?
    val tackles: Int?
    val tacklesMissed: Int?
    val kickFromHandMetres: Int?
    val attackingKicks: Int?
    val conversions: Int?
    val conversionsMissed: Int?
    val penaltyGoals: Int?
    val penaltyGoalsMissed: Int?
    val penalties: Int?
    val errors: Int?
    val yellowCards: Int?
    val redCards: Int?
    val scrumsWon: Int?
    val scrumsLost: Int?
    val phaseNumbers: Int?
    val dropGoals: Int?
    val markerTackles: Int?
    val triesAssisted: Int?
    val onReport: Int?
}

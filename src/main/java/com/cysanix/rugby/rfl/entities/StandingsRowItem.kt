/*
 * Holds one row of a league standings table for display.
 */
package com.cysanix.rugby.rfl.entities

/**
 * Every field, counts and points included, is kept as a String.
 */
data class StandingsRowItem(
    val teamId: String,
    val crestUrl: String,
    val position: String,
    val teamName: String,
    val played: String,
    val wins: String,
    val losses: String,
    val draws: String,
    val pointsDifference: String,
    val points: String
)

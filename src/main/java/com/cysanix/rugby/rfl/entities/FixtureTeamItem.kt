/*
 * Per-team fixture values: score is text, while halftimeScore is a nullable integer.
 */
package com.cysanix.rugby.rfl.entities

data class FixtureTeamItem(
        val id: String,
        val crestUrl: String,
        val name: String,
        val score: String,
        val halftimeScore: Int?
)

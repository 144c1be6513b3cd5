/*
 * Standings for one competition id, split into groups of rows.
 */
package com.cysanix.rugby.rfl.entities

data class StandingsItem(
    val groups: List<StandingsGroupItem>,
    val competitionId: Int,
)

/*
 * A group of standings rows whose name may be null.
 */
package com.cysanix.rugby.rfl.entities

data class StandingsGroupItem(
    val name: String?,
    val teams: List<StandingsRowItem>
)

/*
 * Serializable competition record with an id, a name and seasons; when the seasons field is
 * missing, it becomes an empty list.
 */
package com.cysanix.rugby.rfl.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiFluidCompetition(
    val compId: Int,
    val compName: String,
    val seasons: List<ApiCompetitionSeason> = emptyList(),
)

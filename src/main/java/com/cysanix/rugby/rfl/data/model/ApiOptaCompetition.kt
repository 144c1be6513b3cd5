/*
 * Serializable competition record pairing a string id with a numeric competitionId and a name.
 */
package com.cysanix.rugby.rfl.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiOptaCompetition(
    val id: String,
    val competitionId: Int,
    val name: String
)

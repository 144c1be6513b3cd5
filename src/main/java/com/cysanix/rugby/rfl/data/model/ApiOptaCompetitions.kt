/*
 * Serializable wrapper whose content list holds the decoded ApiOptaCompetition entries.
 */
package com.cysanix.rugby.rfl.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiOptaCompetitions(
    val content: List<ApiOptaCompetition>
)

/*
 * Serializable season record; a missing seasonName decodes as null and missing divisions as an
 * empty list.
 */
package com.cysanix.rugby.rfl.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompetitionSeason(
  val seasonId: Int,
  val seasonName: String? = null,
  val divisions: List<ApiCompetitionDivision> = emptyList()
)

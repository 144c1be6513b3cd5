/*
 * Serializable competition record that fulfils the Competition interface, carrying its id, name
 * and list of ApiDivision entries.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Competition
import kotlinx.serialization.Serializable

@Serializable
data class ApiCompetition(
  override val compId: Int,
  override val compName: String,
  override val divisions: List<ApiDivision>
) : Competition

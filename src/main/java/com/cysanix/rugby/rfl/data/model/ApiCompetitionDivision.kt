/*
 * Serializable division entry; a missing divName decodes as null, while tableExists must be
 * present.
 */
package com.cysanix.rugby.rfl.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompetitionDivision(
  val divId: Int,
  val divName: String? = null,
  val tableExists: Boolean
)

/*
 * Serializable pair of a source system name and an identifier within it.
 */
package com.cysanix.rugby.rfl.data.ccbs

import kotlinx.serialization.Serializable

@Serializable
data class ApiLinkedId(
    val sourceSystem: String,
    val sourceSystemId: String,
)

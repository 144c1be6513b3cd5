/*
 * Match official whose fields default to null, so JSON may omit any.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
data class Official(
    val id: Int? = null,
    val name: String? = null,
    val role: String? = null,
    val country: String? = null,
)

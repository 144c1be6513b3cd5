/*
 * Serializable venue record; id and name default to null when omitted.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
data class Venue(
    val id: Int? = null,
    val name: String? = null
)

/*
 * Serializable envelope pairing a status string with a club list, where an absent data field
 * decodes as an empty list.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

@Serializable
data class ClubsResponse(
    val status: String,
    val data: List<Club> = emptyList()
)

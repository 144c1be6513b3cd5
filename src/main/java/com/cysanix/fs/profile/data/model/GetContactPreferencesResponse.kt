/*
 * Serializable response pairing a status string with a list of client contact preference models.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetContactPreferencesResponse(
    val status: String,
    val data: List<ClientContactPreferencesNetworkModel>,
)

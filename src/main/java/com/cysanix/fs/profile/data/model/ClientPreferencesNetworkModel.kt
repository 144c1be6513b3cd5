/*
 * Carries one client preference from the network, with its selectable options and whether it is
 * set.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferencesNetworkModel(
    val clientId: String,
    val name: String,
    val description: String?,
    val key: String,
    val set: Boolean,
    val options: List<ClientPreferenceOption>,
)

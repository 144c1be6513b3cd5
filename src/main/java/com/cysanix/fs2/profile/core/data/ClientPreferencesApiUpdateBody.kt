/*
 * Serializable request body that sends a list of ClientPreferencesUpdate entries together.
 */
package com.cysanix.fs2.profile.core.data

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferencesApiUpdateBody(
    val preferences: List<ClientPreferencesUpdate>
)

/*
 * Serializable body item pairing a preference key with its chosen option ids.
 */
package com.cysanix.fs2.profile.core.data

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferencesUpdate(
    val key: String,
    val selectedOptionIds: List<Int>
)

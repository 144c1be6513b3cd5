/*
 * Serializable option metadata holding a hidden flag and an ordering value stored as a string.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class ClientPreferenceOptionMetadata(
    val hidden: Boolean,
    val order: String,
)

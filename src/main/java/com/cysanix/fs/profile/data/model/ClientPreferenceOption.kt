/*
 * Serializable option with an id, value, display metadata and whether it is currently selected.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class ClientPreferenceOption(
    val id: Int,
    val value: String,
    val metadata: ClientPreferenceOptionMetadata,
    val selected: Boolean,
)

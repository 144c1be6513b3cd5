/*
 * Holds a decoded preferences reply; a missing data list decodes as empty.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

@Serializable
data class PreferencesResponse(
    val status: String,
    val data: List<Preference> = listOf()
)

/*
 * Serializable response that pairs a status string with a list of preference groups.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FanPreferencesResponse(
    val status: String,
    val data: List<FanPreferences>
)

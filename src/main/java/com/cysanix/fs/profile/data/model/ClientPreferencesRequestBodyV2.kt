/*
 * Serializes a list of Preferences entries as a request body.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class ClientPreferencesRequestBodyV2(
    val preferences: List<Preferences>,
)

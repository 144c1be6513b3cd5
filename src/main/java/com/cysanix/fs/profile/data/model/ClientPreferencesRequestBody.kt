/*
 * Serializes the chosen option ids as a request body.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class ClientPreferencesRequestBody(
    val selectedOptionIds: List<Int>,
)

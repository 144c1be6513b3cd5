/*
 * Serializable request body that carries only a pin value.
 */
package com.cysanix.fs.leagues.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ZaldeRoRequestBody(
    val pin: String
)

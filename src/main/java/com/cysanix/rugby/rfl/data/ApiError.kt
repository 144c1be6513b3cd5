/*
 * Serializable holder for the error code string from an API error body.
 */
package com.cysanix.rugby.rfl.data

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val code: String
)

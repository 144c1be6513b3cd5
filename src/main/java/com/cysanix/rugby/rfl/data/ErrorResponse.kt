/*
 * Top-level shape of an API error body: an ApiError under the error key.
 */
package com.cysanix.rugby.rfl.data

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: ApiError
)

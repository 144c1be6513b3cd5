/*
 * Serializable auth error body with optional data and message, each null when missing.
 */
package com.cysanix.fs2.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthErrorResponse(
        var data: AuthErrorData? = null,
        var message: String? = null
)

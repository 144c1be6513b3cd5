/*
 * Holds a token reply; @SerialName maps each snake_case JSON key onto a camelCase property.
 */
package com.cysanix.fs2.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any of the six keys is missing.
 */
@Serializable
data class TokenResponse(
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("token_type")
    var tokenType: String,
    @SerialName("refresh_token")
    var refreshToken: String,
    @SerialName("expires_in")
    var expiresIn: Int,
    var scope: String,
    var jti: String
)

/*
 * Social sign-in token response. @SerialName maps the snake_case JSON keys, and no field has a
 * default, so each key must be present.
 */
package com.cysanix.fs2.auth.social

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocialLoginResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("refresh_token") val refreshToken: String
)

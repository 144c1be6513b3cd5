/*
 * Holds the login response that kotlinx.serialization decodes from snake_case JSON keys. It
 * implements AuthToken, the alias for app.endpoint.TokenResponse, so callers can read the access
 * token through its token property.
 */
package com.cysanix.auth.providers.sportsAlliance

import app.endpoint.TokenResponse as AuthToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All ten properties are non-null and have no defaults, so decoding fails if any key is missing or
 * null; the issued and expiry times are kept as raw strings.
 */
@Serializable
data class SportsAllianceLogin(
    @SerialName(value = "access_token")
    val accessToken: String,
    @SerialName(value = "token_type")
    val tokenType: String,
    @SerialName(value = "expires_in")
    val expiresIn: Int,
    @SerialName(value = "refresh_token")
    val refreshToken: String,
    @SerialName(value = "audience")
    val audience: String,
    @SerialName(value = "username")
    val username: String,
    @SerialName(value = "access_token_issued_utc")
    val accessTokenIssuedUtc: String,
    @SerialName(value = "access_token_expires_utc")
    val accessTokenExpiresUtc: String,
    @SerialName(value = "refresh_token_issued_utc")
    val refreshTokenIssuedUtc: String,
    @SerialName(value = "refresh_token_expires_utc")
    val refreshTokenExpiresUtc: String
) : AuthToken {
    /**
     * Only the access token is exposed through AuthToken; the refresh token can be read only from
     * this class.
     */
    override val token: String
        get() = accessToken
}

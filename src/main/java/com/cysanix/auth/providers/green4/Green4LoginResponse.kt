/*
 * Carries the login token, read from the JSON field JWTToken, as the shared token-response type.
 */
package com.cysanix.auth.providers.green4

import app.endpoint.TokenResponse as AuthResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class Green4LoginResponse(
    @SerialName("JWTToken")
    override val token: String
): AuthResponse

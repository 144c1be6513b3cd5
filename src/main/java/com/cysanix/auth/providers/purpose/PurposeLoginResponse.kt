/*
 * Deserialized login reply whose token field fulfils the shared TokenResponse interface.
 */
package com.cysanix.auth.providers.purpose

import app.endpoint.TokenResponse
import kotlinx.serialization.Serializable

@Serializable
data class PurposeLoginResponse(
    override val token: String
) : TokenResponse

/*
 * Deserialized login reply that exposes the session id as its token.
 */
package com.cysanix.auth.providers.stream

import app.endpoint.EndpointConfig
import app.endpoint.TokenResponse as LoginResponse
import app.endpoint.ServiceUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamLoginResponse(
        @SerialName("AuthenticationToken") val authenticationToken: String,
        @SerialName("CurrentCustomerSession") val customerSession: StreamCustomerSession?,
        @SerialName("PageUrl") val pageUrl: String?
) : LoginResponse {
    override val token: String
        get() = customerSession?.sessionId ?: ""

    /**
     * Returns null when the reply has no page URL.
     */
    fun getCustomActionData(): EndpointConfig? {
        return pageUrl?.let { ServiceUrl(it) }
    }
}

/*
 * Serializable pair from the login response, mapping the JSON "Id" and "CustomerId" fields.
 */
package com.cysanix.auth.providers.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamCustomerSession(
        @SerialName("Id") val sessionId: String,
        @SerialName("CustomerId") val izSession: String
)

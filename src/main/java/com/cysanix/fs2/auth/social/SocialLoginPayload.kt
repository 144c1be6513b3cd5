/*
 * Social sign-in request body, serialized by kotlinx.serialization; its properties carry no
 * @SerialName overrides.
 */
package com.cysanix.fs2.auth.social

import kotlinx.serialization.Serializable

@Serializable
data class SocialLoginPayload(
    val providerName: String,
    val providerToken: String,
    val clientId: String,
    val deviceId: String
)

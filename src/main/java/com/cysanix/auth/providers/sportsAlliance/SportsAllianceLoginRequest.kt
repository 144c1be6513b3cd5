/*
 * Request body for the email login call, serialized with the property names as JSON keys.
 */
package com.cysanix.auth.providers.sportsAlliance

import kotlinx.serialization.Serializable

@Serializable
data class SportsAllianceLoginRequest(
    val email: String,
    val password: String,
    val phoneId: String,
    val clubId: String
)

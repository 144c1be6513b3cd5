/*
 * Serializable payload holding a user's name, email, social provider details and access token.
 */
package com.cysanix.auth.providers.sportsAlliance

import kotlinx.serialization.Serializable

@Serializable
data class SportsAllianceSocialLogin(
    val firstName: String,
    val lastName: String,
    val email: String,
    val socialProvider: String,
    val providerKey: String,
    val accessToken: String
)

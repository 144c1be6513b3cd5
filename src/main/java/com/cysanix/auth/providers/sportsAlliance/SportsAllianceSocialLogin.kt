package com.cysanix.auth.providers.sportsAlliance

import wr.i_2

/**
 * All six fields are non-null strings; data-class equality compares every field.
 */
@i_2
data class SportsAllianceSocialLogin(
    val firstName: String,
    val lastName: String,
    val email: String,
    val socialProvider: String,
    val providerKey: String,
    val accessToken: String
)

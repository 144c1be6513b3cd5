package com.cysanix.auth.providers.sportsAlliance

import kotlinx.serialization.Serializable

/**
 * Links a Sports Alliance session to an ElraTec account: the club token, the device and the
 * club's Opta id.
 */
@Serializable
data class SportsAllianceElraTecLoginRequest(
    val token: String,
    val deviceId: String,
    val optaId: String
)

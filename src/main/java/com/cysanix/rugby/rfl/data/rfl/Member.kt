/*
 * Holds a member record serializable with kotlinx.serialization: optional club choices,
 * preferences and contact consent flags.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any field, such as an empty
 * list or clientId "RFL".
 */
@Serializable
data class Member (
    var memberId: String? = null,
    var userId: String? = null,
    var clientId: String = "RFL",
    var country: Club? = null,
    var superLeagueClub: Club? = null,
    var otherClub: Club? = null,
    var preferences: List<Preference> = arrayListOf(),
    var contactable: Boolean = false,
    var passDetailsToClub: Boolean = false,
    var contactMethods: List<String> = emptyList(),
    var sponsorContactMethods: List<String> = emptyList()
)

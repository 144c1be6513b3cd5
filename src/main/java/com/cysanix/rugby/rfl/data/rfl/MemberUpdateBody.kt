/*
 * Serializable holder of country and club IDs plus an array of chosen preference IDs.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

@Serializable
class MemberUpdateBody(
    val countryId: String,
    val superLeagueClubId: String,
    val otherClubId: String,
    val preferenceIds: Array<String>
)

/*
 * Kotlinx-serializable holder of a member's marketing consent flags and contact-method lists, kept
 * separately for sponsors.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

@Serializable
class MemberMarketingUpdateBody(
    var contactable: Boolean,
    var passDetailsToClub: Boolean,
    val contactMethods: List<String>,
    var sponsorContactMethods: List<String>
)

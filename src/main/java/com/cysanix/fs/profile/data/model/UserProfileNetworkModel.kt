/*
 * Describes a user profile for kotlinx.serialization; every field is mutable, and all fields
 * except id and email are optional.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * When decoding, id and email must be present, and any optional field left out takes its default:
 * null, or true for enabled.
 */
@Serializable
data class UserProfileNetworkModel(
    var id: Int,
    var email: String,
    var minorId: String? = null,
    var enabled: Boolean? = true,
    var firstName: String? = null,
    var otherNames: String? = null,
    var lastName: String? = null,
    var birthDate: String? = null,
    var gender: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var town: String? = null,
    var region: String? = null,
    var country: String? = null,
    var postcode: String? = null,
    var contactNumber: String? = null,
    var screenName: String? = null,
    var profilePicture: String? = null
)

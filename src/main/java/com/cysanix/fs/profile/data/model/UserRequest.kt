/*
 * Carries a user's profile fields, all optional strings that default to null, in a form
 * kotlinx.serialization can encode and decode.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the generated serializer treats each one as optional: input
 * that omits a field decodes to null instead of failing.
 */
@Serializable
data class UserRequest(
    var firstName: String? = null,
    var otherNames: String? = null,
    var lastName: String? = null,
    var screenName: String? = null,
    var birthDate: String? = null,
    var gender: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var town: String? = null,
    var region: String? = null,
    var country: String? = null,
    var postcode: String? = null,
    var contactNumber: String? = null,
    var profilePicture: String? = null,
    var language: String? = null
)

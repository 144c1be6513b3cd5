/*
 * Holds a serializable user-profile update request in which every field may be null; the secondary
 * constructor builds it from a ProfileUpdatePayload plus a separately supplied language.
 */
package com.cysanix.fs2.profile.core.data

import kotlinx.serialization.Serializable
import profile.ProfileUpdatePayload

@Serializable
data class ApiUserUpdateRequest(
    val firstName: String?,
    val otherNames: String?,
    val lastName: String?,
    val screenName: String?,
    val birthDate: String?,
    val gender: String?,
    val address1: String?,
    val address2: String?,
    val town: String?,
    val region: String?,
    val country: String?,
    val postcode: String?,
    val contactNumber: String?,
    val profilePicture: String?,
    val language: String?
) {
    /**
     * Arguments go in by position, and every parameter is String?, so a wrong order would still
     * compile; keep this list in step with the primary constructor.
     */
    constructor(payload: ProfileUpdatePayload, language: String?) : this(
        payload.firstName, payload.otherNames, payload.lastName, payload.screenName,
        payload.birthDate, payload.gender, payload.address1, payload.address2, payload.town,
        payload.region, payload.country, payload.postcode, payload.contactNumber,
        payload.profilePicture, language
    )
}

/*
 * Holds a user profile decoded by kotlinx.serialization, implementing the UserProfile domain
 * interface so decoded data can be used wherever that interface is expected.
 */
package com.cysanix.fs2.profile.core.data

import com.cysanix.fs2.profile.core.domain.models.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys match the property names except profilePicture, read into profilePictureUrl, and
 * birthDate, read into dob; only id and email are non-nullable.
 */
@Serializable
data class ApiUserProfile(
    override val id: Int,
    override val email: String,
    override val firstName: String?,
    override val lastName: String?,
    override val screenName: String?,
    @SerialName("profilePicture") override val profilePictureUrl: String?,
    @SerialName("birthDate") override val dob: String?,
    override val gender: String?,
    override val address1: String?,
    override val address2: String?,
    override val town: String?,
    override val region: String?,
    override val country: String?,
    override val postcode: String?
) : UserProfile

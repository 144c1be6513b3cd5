package com.cysanix.fs2.auth

import kotlinx.serialization.Serializable

/**
 * A simple user model.
 *
 * @property id ID of the user.
 * @property firstName The first name of the user.
 * @property lastName The last name of the user.
 * @property screenName The user's screen name or username.
 * @property profilePicture The profile picture of the user.
 **/
@Serializable
data class PublicUserNetworkModel(
        val id: Int,
        val firstName: String? = null,
        val lastName: String? = null,
        val screenName: String? = null,
        val profilePicture: String? = null
)

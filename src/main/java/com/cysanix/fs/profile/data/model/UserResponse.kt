/*
 * Serializable profile reply: a status string plus profile data, null when absent.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    var status: String,
    var data: UserProfileNetworkModel? = null
)

/*
 * Holds contact preference flags; set falls back to null when its key is absent.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactPreferencesNetworkModel(
    val email: Boolean?,
    val set: Boolean? = null,
)

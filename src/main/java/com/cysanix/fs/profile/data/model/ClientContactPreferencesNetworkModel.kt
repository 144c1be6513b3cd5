/*
 * Serializable record of a client's named contact preferences; the privacy policy, text and key
 * may be null.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class ClientContactPreferencesNetworkModel(
    val name: String,
    val client: String,
    val privacyPolicy: String?,
    val text: String?,
    val preferences: ContactPreferencesNetworkModel,
    val key: String?,
)

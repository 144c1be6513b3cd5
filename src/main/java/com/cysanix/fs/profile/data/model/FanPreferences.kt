/*
 * Serializable preference group with sport, name and key; options fall back to an empty list when
 * absent.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FanPreferences(
    val sport: String,
    val name: String,
    val key: String,
    val options: List<FavouriteTeamNetworkModel> = listOf()
)

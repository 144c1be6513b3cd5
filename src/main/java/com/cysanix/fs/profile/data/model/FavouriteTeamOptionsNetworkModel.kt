/*
 * Wraps the favourite team choices; missing options decode as empty.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FavouriteTeamOptionsNetworkModel(
    val options: List<FavouriteTeamNetworkModel> = listOf()
)

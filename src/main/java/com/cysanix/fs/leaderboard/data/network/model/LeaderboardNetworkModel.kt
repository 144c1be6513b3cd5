/*
 * Serializable list of leaderboard users with an accompanying size value.
 */
package com.cysanix.fs.leaderboard.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardNetworkModel(
    val size: Int,
    val users: List<LeaderboardUserNetworkModel>
)

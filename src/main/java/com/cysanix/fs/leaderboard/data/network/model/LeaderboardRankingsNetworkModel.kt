/*
 * Pairs a user's ranking entry with its leaderboard for kotlinx serialization.
 */
package com.cysanix.fs.leaderboard.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardRankingsNetworkModel(
    val user: LeaderboardUserNetworkModel,
    val leaderboard: LeaderboardNetworkModel
)

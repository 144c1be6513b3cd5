/*
 * Serializable league record as read from the network, where the owner and the rankings may be
 * null.
 */
package com.cysanix.fs.leagues.data.model

import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel
import kotlinx.serialization.Serializable

@Serializable
data class LeagueNetworkModel(
    val id: String,
    val name: String,
    val pin: String,
    val ownerId: String?,
    val rankings: LeaderboardRankingsNetworkModel?
)

/*
 * Describes one fixture decoded from JSON by kotlinx.serialization, with nested venue, team, event
 * and official records; only id, feedMatchId and competitionId reject null.
 */
package com.cysanix.rugby.rfl.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiFixtureResponse(
    val id: String,
    val feedMatchId: Long,
    val date: String?,
    val round: String?,
    val roundTypeId: Int?,
    val attendance: Int?,
    val venue: ApiVenue?,
    val homeTeam: ApiTeam?,
    val awayTeam: ApiTeam?,
    val status: String?,
    val minute: Int?,
    val matchWinner: Int?,
    val broadcasters: List<String>?,
    val events: List<ApiEvent>?,
    val officials: List<ApiOfficial>?,
    val groupName: String?,
    val tbc: Int?,
    @SerialName("compName")
    val competitionName: String?,
    @SerialName("compId")
    val competitionId: Int
)

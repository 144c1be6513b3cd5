/*
 * Holds one fixture as it is decoded from JSON and exposes it through the domain Fixture
 * interface, so domain code can use the decoded object without a separate conversion step.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Fixture
import com.cysanix.rugby.rfl.domain.FixtureStatus
import kotlinx.serialization.Serializable

/**
 * Only id, feedMatchId and competitionId are non-nullable, so readers must handle null for every
 * other field, including venue, teams, status and the lists.
 */
@Serializable
data class ApiFixture(
    override val id: String,
    override val feedMatchId: Long,
    override val date: String?,
    override val round: String?,
    override val roundTypeId: Int?,
    override val attendance: Int?,
    override val venue: ApiVenue?,
    override val homeTeam: ApiTeam?,
    override val awayTeam: ApiTeam?,
    override val status: FixtureStatus?,
    override val minute: Int?,
    override val matchWinner: Int?,
    override val broadcasters: List<String>?,
    override val events: List<ApiEvent>?,
    override val officials: List<ApiOfficial>?,
    override val groupName: String?,
    override val tbc: Int?,
    override val competitionName: String?,
    override val competitionId: Int
) : Fixture

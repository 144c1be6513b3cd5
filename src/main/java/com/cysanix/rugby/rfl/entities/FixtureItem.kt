/*
 * Immutable fixture record whose data-class equality and copy cover every field; only matchId,
 * broadcasterUrlSuffix and provider must be non-null, and ticketsUrl defaults to null.
 */
package com.cysanix.rugby.rfl.entities

import com.cysanix.rugby.rfl.domain.DataProvider
import java.time.LocalDateTime

data class FixtureItem(
        val matchId: String,
        val state: FixtureItemState?,
        val competition: String?,
        val compId: Int?,
        val stadium: String?,
        val broadcasterUrlSuffix: List<String>,
        val date: LocalDateTime?,
        val minute: Int?,
        val homeTeam: FixtureTeamItem?,
        val awayTeam: FixtureTeamItem?,
        val provider: DataProvider,
        val ticketsUrl: String? = null
)

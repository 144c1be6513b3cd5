/*
 * Declares the suspending read operations used to fetch rugby fixtures, commentary, team form,
 * match dates, league tables and competitions. Every method takes a DataProvider argument that
 * selects which backend answers, so one implementation can serve several sources. Default values
 * declared here apply to every implementation, because Kotlin overrides may not redeclare them.
 */
package com.cysanix.rugby.rfl.data.providers

import com.cysanix.rugby.rfl.domain.Commentaries
import com.cysanix.rugby.rfl.domain.Competition
import com.cysanix.rugby.rfl.domain.CompetitionTable
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.domain.Fixture
import com.cysanix.rugby.rfl.domain.FormFixture
import java.time.LocalDateTime

interface RugbyDataSource {
    suspend fun getFixture(
        fixtureId: String,
        images: Boolean,
        provider: DataProvider,
    ): Fixture

    suspend fun getFixtureCommentary(
        fixtureId: String,
        provider: DataProvider,
    ): Commentaries

    suspend fun getForm(
        teamId: String,
        competitionId: String? = null,
        season: Int? = null,
        provider: DataProvider,
    ): List<FormFixture>

    suspend fun getMatchDates(
        from: String,
        to: String,
        compId: String?,
        divId: String?,
        provider: DataProvider,
    ): List<String>

    /**
     * divId and compId have no defaults but come after the defaulted from and to, so callers that
     * leave out the dates must pass them by name.
     */
    suspend fun getMatches(
        provider: DataProvider,
        from: LocalDateTime? = null,
        to: LocalDateTime? = null,
        divId: String?,
        compId: String?,
    ): List<Fixture>

    /**
     * season is a String here but an Int in getForm and getTeamFixtures.
     */
    suspend fun getTable(
        competitionId: String,
        season: String? = null,
        images: Boolean,
        provider: DataProvider,
        divisionId: Int? = null,
    ): CompetitionTable

    suspend fun getTeamFixtures(
        teamId: String,
        competitionId: String,
        season: Int? = null,
        images: Boolean,
        status: String? = null,
        provider: DataProvider,
        formSize: Int? = null,
        form: Boolean,
    ): List<Fixture>

    suspend fun getCompetitions(
        provider: DataProvider,
    ): List<Competition>
}

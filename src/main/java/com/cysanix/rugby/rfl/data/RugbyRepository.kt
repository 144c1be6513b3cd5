/*
 * Fetches rugby competitions, fixtures, commentary, form, match dates, tables and team fixtures
 * through RugbyApiService for a chosen DataProvider. Every method switches to the IO dispatcher,
 * calls the service with the provider's parameterName, and unwraps the response's data field.
 * Fixture lists and single fixtures then go through RugbyMapper.map to become ApiFixture values,
 * while commentary, form, dates and tables are returned as the service gives them. Competitions
 * are the one case where the two providers' response shapes are merged into a shared
 * ApiCompetition model here.
 */
package com.cysanix.rugby.rfl.data

import app.util2.DispatcherProvider
import com.cysanix.rugby.rfl.data.clients.RugbyApiService
import com.cysanix.rugby.rfl.data.model.ApiCommentary
import com.cysanix.rugby.rfl.data.model.ApiCompetition
import com.cysanix.rugby.rfl.data.model.ApiDivision
import com.cysanix.rugby.rfl.data.model.ApiFixture
import com.cysanix.rugby.rfl.data.model.ApiFormFixture
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource
import com.cysanix.rugby.rfl.domain.Competition
import com.cysanix.rugby.rfl.domain.CompetitionTable
import com.cysanix.rugby.rfl.domain.DataProvider
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.withContext

class RugbyRepository(
    private val dispatchers: DispatcherProvider,
    internal val service: RugbyApiService
) : RugbyDataSource {
    override suspend fun getCompetitions(provider: DataProvider): List<Competition> =
        withContext(dispatchers.io()) {
            // The when is used as an expression, so it must cover every DataProvider value; adding
            // a provider means adding a branch here.
            return@withContext when (provider) {
                DataProvider.OPTA -> {
                    // OPTA competitions carry no division data, so each one gets an empty division
                    // list.
                    service.getOptaCompetitions().data.content.map {
                        ApiCompetition(it.competitionId, it.name, emptyList())
                    }
                }
                DataProvider.FLUID -> {
                    // Seasons are flattened away: a competition with two seasons of three
                    // divisions each yields six ApiDivision entries, each tagged with its own
                    // season name. Null division or season names become empty strings.
                    service.getFluidCompetitions().data
                        .map { competition ->
                            ApiCompetition(
                                competition.compId,
                                competition.compName,
                                competition.seasons.flatMap { season ->
                                    season.divisions.map { division ->
                                        ApiDivision(
                                            division.divId,
                                            division.divName ?: "",
                                            season.seasonName ?: "",
                                            division.tableExists
                                        )
                                    }
                                }
                            )
                        }
                }
            }
        }

    override suspend fun getFixture(
        fixtureId: String,
        images: Boolean,
        provider: DataProvider
    ): ApiFixture =
        withContext(dispatchers.io()) {
            // The provider travels as its parameterName string, so the service call itself is the
            // same for both providers.
            val fixture =
                service.getFixture(provider.parameterName, fixtureId, images).data
            return@withContext RugbyMapper.map(fixture)
        }

    override suspend fun getFixtureCommentary(
        fixtureId: String,
        provider: DataProvider
    ): ApiCommentary =
        withContext(dispatchers.io()) {
            // Commentary needs no mapping and is returned straight from the response.
            return@withContext service.getFixtureCommentary(provider.parameterName, fixtureId).data
        }

    override suspend fun getForm(
        teamId: String,
        competitionId: String?,
        season: Int?,
        provider: DataProvider
    ): List<ApiFormFixture> =
        withContext(dispatchers.io()) {
            // competitionId and season may be null and are forwarded unchanged.
            return@withContext service.getForm(provider.parameterName, teamId, competitionId, season).data
        }

    override suspend fun getMatchDates(
        from: String,
        to: String,
        compId: String?,
        divId: String?,
        provider: DataProvider
    ): List<String> =
        withContext(dispatchers.io()) {
            // Only OPTA requests get a limit of 500. For other providers null is passed, so no
            // limit value is supplied.
            val limit = if (provider == DataProvider.OPTA) 500 else null
            return@withContext service.getMatchDates(provider.parameterName, compId, divId, from, to, limit).data
        }

    override suspend fun getMatches(
        provider: DataProvider,
        from: LocalDateTime?,
        to: LocalDateTime?,
        divId: String?,
        compId: String?
    ): List<ApiFixture> =
        withContext(dispatchers.io()) {
            // The 'Z' in DATE_PATTERN is a quoted literal and LocalDateTime has no zone, so the
            // local value is written unchanged: a time of 14:05 becomes ...T14:05:00.000Z. A null
            // bound stays null.
            val formattedFrom = from?.format(DateTimeFormatter.ofPattern(DATE_PATTERN))
            val formattedTo = to?.format(DateTimeFormatter.ofPattern(DATE_PATTERN))

            val matches = service.getMatches(
                provider.parameterName,
                formattedFrom,
                formattedTo,
                divId,
                compId
            ).data

            return@withContext RugbyMapper.map(matches)
        }

    override suspend fun getTable(
        competitionId: String,
        season: String?,
        images: Boolean,
        provider: DataProvider,
        divisionId: Int?
    ): CompetitionTable =
        withContext(dispatchers.io()) {
            // The table response is already a domain CompetitionTable, so no mapper step follows.
            return@withContext service.getTable(
                provider.parameterName,
                competitionId,
                season,
                images,
                divisionId
            ).data
        }

    override suspend fun getTeamFixtures(
        teamId: String,
        competitionId: String,
        season: Int?,
        images: Boolean,
        status: String?,
        provider: DataProvider,
        formSize: Int?,
        form: Boolean
    ): List<ApiFixture> =
        withContext(dispatchers.io()) {
            // formSize and form are passed through with the other filters.
            val fixtures = service.getTeamFixtures(
                provider.parameterName,
                teamId,
                competitionId,
                season,
                images,
                status,
                formSize,
                form
            ).data

            return@withContext RugbyMapper.map(fixtures)
        }

    companion object {
        /**
         * Shared by both date bounds in getMatches; changing it changes the string format the
         * service receives.
         */
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}

/*
 * Declares the Retrofit suspend GET calls for rugby league data: fixtures, match dates,
 * competitions, league tables, match commentary and team form. Each call returns a
 * NetworkResponse. Most URLs start with the provider path segment. The two competition calls use
 * fixed "fluid" and "opta" prefixes instead.
 */
package com.cysanix.rugby.rfl.data.clients

import com.cysanix.network2.core.models.NetworkResponse
import com.cysanix.rugby.rfl.data.model.ApiCommentary
import com.cysanix.rugby.rfl.data.model.ApiFixtureResponse
import com.cysanix.rugby.rfl.data.model.ApiFluidCompetition
import com.cysanix.rugby.rfl.data.model.ApiFormFixture
import com.cysanix.rugby.rfl.data.model.ApiOptaCompetitions
import com.cysanix.rugby.rfl.data.model.ApiTableData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RugbyApiService {

    /**
     * getTeamFixtures and getMatches hit the same matches path and differ only in the query
     * parameters they send. Retrofit leaves null query values out of the URL, but images and form
     * are always sent.
     */
    @GET("{provider}/rugbyleague/v1/matches")
    suspend fun getTeamFixtures(
        @Path("provider") provider: String,
        @Query("teamId") teamId: String?,
        @Query("compId") compId: String?,
        @Query("season") season: Int?,
        @Query("images") images: Boolean,
        @Query("status") status: String?,
        @Query("formSize") formSize: Int?,
        @Query("form") form: Boolean
    ): NetworkResponse<List<ApiFixtureResponse>>

    /**
     * from, to and size are passed through as given. Any null among them is simply omitted.
     */
    @GET("{provider}/rugbyleague/v1/matchdates")
    suspend fun getMatchDates(
        @Path("provider") provider: String,
        @Query("compId") compId: String?,
        @Query("divId") divId: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("size") size: Int?
    ): NetworkResponse<List<String>>

    @GET("{provider}/rugbyleague/v1/matches")
    suspend fun getMatches(
        @Path("provider") provider: String,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("divId") divId: String?,
        @Query("compId") compId: String?
    ): NetworkResponse<List<ApiFixtureResponse>>

    /**
     * The matchId path segment is filled from fixtureId. Retrofit rejects a null path value, so
     * both path arguments must be non-null.
     */
    @GET("{provider}/rugbyleague/v1/matches/{matchId}")
    suspend fun getFixture(
        @Path("provider") provider: String,
        @Path("matchId") fixtureId: String,
        @Query("images") images: Boolean
    ): NetworkResponse<ApiFixtureResponse>

    @GET("fluid/rugbyleague/v1/competitions")
    suspend fun getFluidCompetitions(): NetworkResponse<List<ApiFluidCompetition>>

    /**
     * The Fluid call returns a list, while the Opta call returns one ApiOptaCompetitions object,
     * so the two sources are parsed differently.
     */
    @GET("opta/rugbyleague/v1/competitions")
    suspend fun getOptaCompetitions(): NetworkResponse<ApiOptaCompetitions>

    /**
     * season is a String here but an Int in getTeamFixtures and getForm. divisionId is dropped
     * from the query when null.
     */
    @GET("{provider}/rugbyleague/v1/tables/{competitionId}")
    suspend fun getTable(
        @Path("provider") provider: String,
        @Path("competitionId") competitionId: String,
        @Query("season") season: String?,
        @Query("images") images: Boolean,
        @Query("divisionId") divisionId: Int?
    ): NetworkResponse<ApiTableData>

    @GET("{provider}/rugbyleague/v1/matches/{matchId}/commentary")
    suspend fun getFixtureCommentary(
        @Path("provider") provider: String,
        @Path("matchId") fixtureId: String
    ): NetworkResponse<ApiCommentary>

    @GET("{provider}/rugbyleague/v1/form/{teamId}")
    suspend fun getForm(
        @Path("provider") provider: String,
        @Path("teamId") teamId: String,
        @Query("compId") compId: String?,
        @Query("season") season: Int?
    ): NetworkResponse<List<ApiFormFixture>>
}

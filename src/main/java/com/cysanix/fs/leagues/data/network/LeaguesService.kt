/*
 * Declares the Retrofit HTTP endpoints for league data: creating, posting to the join path,
 * updating and listing leagues. Each method takes the full Authorization header value from the
 * caller and returns an RxJava Single that emits one LeaguesResponse wrapper.
 */
package com.cysanix.fs.leagues.data.network

import io.reactivex.Single
import com.cysanix.fs.leagues.data.model.ZaldeRoRequestBody
import com.cysanix.fs.leagues.data.model.LeagueNetworkModel
import com.cysanix.fs.leagues.data.model.LeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeaguesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaguesService {

    /**
     * clientId is sent in the query string here, whereas getLeagues puts it in the URL path.
     */
    @POST("v1/leagues/create")
    fun createLeague(
            @Header("Authorization") bearerToken: String,
            @Query("clientId") clientId: String,
            @Body leagueRequestBody: LeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    @POST("v1/leagues/join")
    fun zaldeRo(
            @Header("Authorization") bearerToken: String,
            @Body zaldeRoRequestBody: ZaldeRoRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    /**
     * The league id is substituted into the URL path, and the body reuses the LeagueRequestBody
     * type that createLeague sends.
     */
    @PUT("v1/leagues/{leagueId}")
    fun updateLeague(
            @Header("Authorization") bearerToken: String,
            @Path("leagueId") leagueId: String,
            @Body leagueRequestBody: LeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    /**
     * Each path parameter fills its placeholder by annotation name, so compId binds to
     * competitionId and the argument order need not match the URL. The response wraps a list of
     * leagues instead of a single league.
     */
    @GET("v1/clients/{clientId}/leagues/competition/{competitionId}/season/{season}")
    fun getLeagues(
            @Header("Authorization") bearerToken: String,
            @Path("competitionId") compId: String,
            @Path("clientId") clientId: String,
            @Path("season") season: String
    ): Single<LeaguesResponse<List<LeagueNetworkModel>>>
}

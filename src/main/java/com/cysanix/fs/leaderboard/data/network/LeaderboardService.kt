/*
 * Retrofit declarations for three GET endpoints that fetch one page of leaderboard rankings for a
 * client, season and competition, optionally narrowed to a month or a round. Each call sends the
 * Authorization value exactly as given, fills the path segments, and pages with the start and end
 * query parameters. Results arrive as an RxJava Single of the response envelope, and the request
 * runs only when that Single is subscribed.
 */
package com.cysanix.fs.leaderboard.data.network

import io.reactivex.Single as ApiCall
import com.cysanix.fs.leaderboard.data.network.model.ElraTecResponse
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaderboardService {

    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/")
    fun getSeasonLeaderboard(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("compId") compId: String,
        @Query("start") start: Int,
        @Query("end") end: Int
    ): ApiCall<ElraTecResponse<LeaderboardRankingsNetworkModel>>

    /**
     * Same as the season call, with a month segment appended.
     */
    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/month/{monthId}")
    fun getMonthLeaderboard(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("compId") compId: String,
        @Path("monthId") monthId: String,
        @Query("start") start: Int,
        @Query("end") end: Int
    ): ApiCall<ElraTecResponse<LeaderboardRankingsNetworkModel>>

    /**
     * Same as the season call, with a round segment appended.
     */
    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/round/{roundId}")
    fun getRoundLeaderboard(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("compId") compId: String,
        @Path("roundId") roundId: String,
        @Query("start") start: Int,
        @Query("end") end: Int
    ): ApiCall<ElraTecResponse<LeaderboardRankingsNetworkModel>>
}

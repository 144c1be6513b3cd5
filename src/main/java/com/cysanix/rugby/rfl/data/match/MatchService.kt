/*
 * Retrofit interface that fetches one match by id as an RxJava Single.
 */
package com.cysanix.rugby.rfl.data.match

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface MatchService {
    /**
     * Retrofit URL-encodes matchId into the path segment.
     */
    @GET("provider/fluid/rugbyleague/v1/matches/{matchId}")
    fun match(@Path("matchId") matchId: String): Single<MatchResponse>
}

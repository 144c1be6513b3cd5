/*
 * Retrofit endpoint that returns a video's details for a customer, using the middleware's token
 * and timestamp as query parameters.
 */
package com.cysanix.video2.dice.doris.data

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DiceVideoService {

    /**
     * Unlike the token call, the result arrives as ApiDiceVideo directly, not wrapped in
     * NetworkResponse.
     */
    @GET("v/{videoId}")
    suspend fun getVideoInfo(
        @Path("videoId") videoId: String,
        @Query("customerId") customerId: String,
        @Query("auth") authToken: String,
        @Query("timestamp") timestamp: Long
    ): ApiDiceVideo

}

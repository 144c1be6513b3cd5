package com.cysanix.elratec2.data.polls

import bn.v_2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PollsService {

    /**
     * bearerToken is sent as the Authorization header unchanged, so it must carry any scheme
     * prefix.
     */
    @GET("v1/answers")
    fun getPollAnswers(
        @Header("Authorization") bearerToken: String,
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String
    ): v_2<PollAnswersResponse>

    /**
     * Retrofit drops null query arguments, so sourceId, cache and tags are omitted unless given.
     */
    @GET("v1/polls")
    fun getPolls(
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String,
        @Query("cache") invalidateCache: String? = null,
        @Query("tags") tags: String? = null
    ): v_2<PollsResponse>

    @GET("v1/polls/{id}")
    fun getPoll(
        @Path("id") pollId: String,
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String,
        @Query("cache") invalidateCache: String? = null
    ): v_2<PollResponse>

    /**
     * Retrofit URL-encodes pollId before placing it in the path.
     */
    @POST("v1/polls/{pollId}/answer")
    fun postAnswer(
        @Header("Authorization") bearerToken: String,
        @Path("pollId") pollId: String,
        @Body body: PollAnswerBody
    ): v_2<PollPostAnswerResponse>
}

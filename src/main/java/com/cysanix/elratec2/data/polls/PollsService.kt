/*
 * Declares Retrofit endpoints for listing polls, fetching one poll, reading answers and posting an
 * answer; each returns an RxJava Single that emits one response or an error.
 */
package com.cysanix.elratec2.data.polls

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PollsService {

    /**
     * Only the answer endpoints take an Authorization header; a null sourceId is left out of the
     * query.
     */
    @GET("v1/answers")
    fun getPollAnswers(
        @Header("Authorization") bearerToken: String,
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String
    ): Single<PollAnswersResponse>

    /**
     * The cache and tags values are sent as given, and null omits them.
     */
    @GET("v1/polls")
    fun getPolls(
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String,
        @Query("cache") invalidateCache: String? = null,
        @Query("tags") tags: String? = null
    ): Single<PollsResponse>

    @GET("v1/polls/{id}")
    fun getPoll(
        @Path("id") pollId: String,
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String,
        @Query("cache") invalidateCache: String? = null
    ): Single<PollResponse>

    /**
     * The pollId fills the path, so "p1" posts to v1/polls/p1/answer.
     */
    @POST("v1/polls/{pollId}/answer")
    fun postAnswer(
        @Header("Authorization") bearerToken: String,
        @Path("pollId") pollId: String,
        @Body body: PollAnswerBody
    ): Single<PollPostAnswerResponse>
}

/*
 * Declares the Retrofit endpoints of the predictor backend, and each returns an RxJava Single that
 * emits one decoded response or an error. Every path is scoped by a client id, and questions and
 * user summaries are further scoped by season and competition ids. Authenticated calls take the
 * Authorization header value as a plain string and send it as given, so callers must build the
 * bearer string themselves.
 */
package com.cysanix.fs.predictor.data.network

import io.reactivex.Single
import com.cysanix.fs.predictor.data.network.model.AnswerNetworkModel
import com.cysanix.fs.predictor.data.network.model.AnswerRequestBody
import com.cysanix.fs.predictor.data.network.model.ElraTecListResponse
import com.cysanix.fs.predictor.data.network.model.ElraTecResponse
import com.cysanix.fs.predictor.data.network.model.ElraTecUserNetworkModel
import com.cysanix.fs.predictor.data.network.model.ElratecMetaDataModel
import com.cysanix.fs.predictor.data.network.model.QuestionNetworkModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PredictorService {

    @GET("v1/clients/{clientId}")
    fun getMetadata(
        @Path("clientId") clientId: String
    ): Single<ElraTecResponse<ElratecMetaDataModel>>

    /**
     * The non-null Boolean means the active query parameter is always sent, as true or false.
     */
    @GET("v1/clients/{clientId}/questions/season/{seasonId}/competition/{competitionId}")
    fun getQuestions(
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") compId: String,
        @Query("active") active: Boolean,
    ): Single<ElraTecListResponse<QuestionNetworkModel>>

    @GET("v1/clients/{clientId}/users/{userId}/season/{seasonId}/competition/{competitionId}")
    fun getUserSummary(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") compId: String
    ): Single<ElraTecResponse<ElraTecUserNetworkModel>>

    /**
     * Uses the same path as getUserSummary, but the body is decoded as a list of users. The token
     * is nullable, and Retrofit omits a header whose value is null, so this request can be made
     * without Authorization.
     */
    @GET("v1/clients/{clientId}/users/{userId}/season/{seasonId}/competition/{competitionId}")
    fun getUsersSummary(
        @Header("Authorization") bearerToken: String?,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") compId: String
    ): Single<ElraTecResponse<List<ElraTecUserNetworkModel>>>

    /**
     * The question is named in the path, while the chosen answer id travels in the request body.
     */
    @POST("v1/clients/{clientId}/questions/{questionId}/answer")
    fun postAnswer(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("questionId") questionId: String,
        @Body answerRequestBody: AnswerRequestBody
    ): Single<ElraTecResponse<AnswerNetworkModel>>

}

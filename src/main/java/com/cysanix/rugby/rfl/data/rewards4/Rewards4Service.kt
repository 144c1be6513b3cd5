/*
 * Retrofit calls on the "me" rewards resource: each sends the given Authorization header and emits
 * one parsed response body through an RxJava Single.
 */
package com.cysanix.rugby.rfl.data.rewards4

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface Rewards4Service {

    @GET("me")
    fun getMyRewards(
        @Header("Authorization") bearerToken: String
    ): Single<MyRewards>

    @PUT("me")
    fun createAccount(
        @Header("Authorization") bearerToken: String
    ): Single<MyRewards>

    /**
     * Retrofit drops a null email from the query string instead of sending it empty.
     */
    @POST("me")
    fun linkAccount(
        @Header("Authorization") bearerToken: String,
        @Query("email") email: String?
    ): Single<MyRewards>

    @GET("me/deepLink")
    fun getDeepLink(
        @Header("Authorization") bearerToken: String
    ): Single<DeepLink>
}

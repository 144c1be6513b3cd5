/*
 * Retrofit endpoint that starts a session, sending the email and password as query parameters.
 */
package com.cysanix.auth.providers.stream

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface StreamLoginService {
    @GET("v1/session/start/")
    fun login(@Query("emailaddress") email: String?, @Query("password") password: String?): Single<StreamLoginResponse>
}

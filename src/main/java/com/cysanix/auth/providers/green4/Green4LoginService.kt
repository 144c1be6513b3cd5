/*
 * Retrofit login call: sends username and password as query parameters and emits one parsed token
 * response.
 */
package com.cysanix.auth.providers.green4

import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface Green4LoginService {
    @POST("Umbraco/Api/AuthenticationWebApi/Login")
    fun login(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Single<Green4LoginResponse>
}

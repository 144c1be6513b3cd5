/*
 * Retrofit interface that posts a social sign-in payload as JSON and wraps the token reply in
 * NetworkResponse.
 */
package com.cysanix.fs2.auth.social

import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SocialLoginService {
    /**
     * The relative path is resolved against the Retrofit base URL.
     */
    @POST("v1/auth/sociallogin")
    @Headers("Content-Type: application/json")
    suspend fun socialLogin(@Body payload: SocialLoginPayload): NetworkResponse<SocialLoginResponse>
}

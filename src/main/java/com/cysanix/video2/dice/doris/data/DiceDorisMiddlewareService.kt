/*
 * Retrofit endpoint for a client token, which the repository fetches before each video lookup; for
 * example, clientId "abc" requests v1/clients/abc/token.
 */
package com.cysanix.video2.dice.doris.data

import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface DiceDorisMiddlewareService {

    @GET("v1/clients/{clientId}/token")
    suspend fun getDiceToken(@Path("clientId") clientId: String): NetworkResponse<ApiDiceTokenResponse>
}

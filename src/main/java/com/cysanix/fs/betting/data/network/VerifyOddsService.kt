/*
 * Retrofit endpoint that asks the server whether odds may be shown; the Authorization header is
 * sent exactly as passed.
 */
package com.cysanix.fs.betting.data.network

import com.cysanix.fs.betting.data.network.model.VerifyOddsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface VerifyOddsService {

    @GET("v1/odds")
    fun verifyOdds(
        @Header("Authorization") bearerToken: String
    ): Single<VerifyOddsResponse>

}

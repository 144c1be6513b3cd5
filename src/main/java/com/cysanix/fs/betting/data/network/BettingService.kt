/*
 * Retrofit endpoint that fetches odds for the given markets and client, emitting one parsed
 * OddsResponse through an RxJava Single.
 */
package com.cysanix.fs.betting.data.network

import com.cysanix.fs.betting.data.network.model.OddsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface BettingService {

    /**
     * Path values bind by name, so parameter order need not match URL order.
     */
    @GET("v1/odds/{client}/opta/{marketIds}")
    fun getOdds(
        @Path("marketIds") marketIds: String,
        @Path("client") client: String
    ): Single<OddsResponse>

}

/*
 * Retrofit endpoint that returns one client's prizes as a single ApiPrizes emission.
 */
package com.cysanix.fs.settings.data.prizes.network

import io.reactivex.Single
import com.cysanix.fs.settings.data.prizes.model.ApiPrizes
import retrofit2.http.GET
import retrofit2.http.Path

interface PrizesService {
    /**
     * The clientId fills the path, so "abc" requests prizes/abc.json.
     */
    @GET("prizes/{clientId}.json")
    fun getPrizes(@Path("clientId") clientId: String): Single<ApiPrizes>
}

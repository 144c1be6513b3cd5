package com.cysanix.elratec2.data.share

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface ShareService {
    /**
     * One file per client: clientId "abc" fetches elratec/config/abc.json.
     */
    @GET("elratec/config/{clientId}.json")
    fun getShareConfig(
        @Path("clientId") clientId: String
    ): Observable<ShareConfigModel>
}

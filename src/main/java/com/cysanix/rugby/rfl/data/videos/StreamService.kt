/*
 * Declares a Retrofit call fetching a stream session for a video entry; null query arguments are
 * omitted.
 */
package com.cysanix.rugby.rfl.data.videos

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface StreamService {

    @GET("api/v1/session/ksession/")
    fun getKSession(
        @Query("entryId") videoId: String?,
        @Query("apijwttoken") jwt: String?
    ): Single<StreamKSessionResponse>
}

/*
 * Declares the Retrofit endpoints for client preferences: a GET for one preference by key and a
 * POST for a batch of updates, both scoped by a clientId query.
 */
package com.cysanix.fs2.profile.core.data

import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClientPreferencesService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/v1/clientpreferences/{preference}")
    suspend fun getClientPreference(
        @Header("Authorization") token: String,
        @Path("preference") preference: String,
        @Query("clientId") clientId: String
    ): NetworkResponse<ClientPreferencesApiResponse>

    @POST("/v2/clientpreferences")
    suspend fun postClientPreferences(
        @Header("Authorization") token: String,
        @Query("clientId") clientId: String,
        @Body body: ClientPreferencesApiUpdateBody
    ): Response<Unit>
}

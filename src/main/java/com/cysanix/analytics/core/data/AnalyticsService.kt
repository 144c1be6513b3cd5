/*
 * Retrofit endpoint that posts an ApiEvents payload for one client, sending the caller's
 * Authorization value as given.
 */
package com.cysanix.analytics.core.data

import com.cysanix.analytics.core.data.models.ApiEvents
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AnalyticsService {

      @POST("/v1/{clientId}/events")
      suspend fun sendEvent(
            @Header("Authorization") authToken: String,
            @Path("clientId") clientId: String,
            @Body payload: ApiEvents
      )
}

/*
 * Declares Retrofit GET endpoints that fetch campaign data for one client: the result of executing
 * a placement, one campaign's content, or a filtered list of campaigns. Each call is a suspend
 * function; the client id and the target id go into the path, while the locale and the token
 * travel as headers.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCampaign
import com.cysanix.bridge.core.data.models.BridgeApiPlacement
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface BridgeCampaignService {

    /**
     * Relative path with no leading slash, so it is appended to the base URL's path. The
     * Authorization value is sent exactly as passed; a null header is left out.
     */
    @GET("v1/{clientId}/campaigns/placements/{placementId}/execute")
    suspend fun executePlacement(
        @Header("Accept-Language")
        language: String?,
        @Header("Authorization")
        authToken: String?,
        @Path("clientId")
        clientId: String,
        @Path("placementId")
        placementId: String,
    ): NetworkResponse<BridgeApiPlacement>

    /**
     * Path values are URL-encoded by Retrofit, so an id containing a slash stays one path segment
     * instead of adding more.
     */
    @GET("v1/{clientId}/campaigns/content/{campaignId}")
    suspend fun executeCampaign(
        @Header("Accept-Language")
        language: String?,
        @Header("Authorization")
        authToken: String?,
        @Path("clientId")
        clientId: String,
        @Path("campaignId")
        campaignId: String,
    ): NetworkResponse<BridgeApiCampaign>

    /**
     * Each null query argument is left out of the URL. linkedIds skips Retrofit's encoding, so the
     * caller must pass it already percent-encoded. The operator enum becomes text through the
     * registered string converter, which by default is its toString().
     */
    @GET("v1/{clientId}/campaigns/content")
    suspend fun executeCampaigns(
        @Header("Accept-Language")
        language: String?,
        @Header("Authorization")
        authToken: String?,
        @Path("clientId")
        clientId: String,
        @Query("tags")
        tags: String?,
        @Query("categories")
        categoryIds: String?,
        @Query("linkedIds", encoded = true)
        linkedIds: String?,
        @Query("linkedIdsOperator")
        linkedIdsOperator: BridgeLinkedIdsOperator?,
        @Query("sort")
        sortBy: String?,
    ): NetworkResponse<List<BridgeApiCampaign>>
}

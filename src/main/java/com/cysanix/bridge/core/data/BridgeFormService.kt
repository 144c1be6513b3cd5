/*
 * Declares two Retrofit GET endpoints that load a client's forms, either one form by id or a page
 * of forms.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiForm
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BridgeFormService {
    @GET("v1/{clientId}/forms/{formId}")
    suspend fun getForm(
        @Path("clientId") clientId: String,
        @Path("formId") formId: String
    ): NetworkResponse<BridgeApiForm>

    /**
     * A null page or size is left out of the query.
     */
    @GET("v1/{clientId}/forms")
    suspend fun getForms(
        @Path("clientId") clientId: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): NetworkResponse<List<BridgeApiForm>>
}

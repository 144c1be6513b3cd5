package com.cysanix.elratec2.data.pundits

import bn.n_2

import retrofit2.http.GET

interface PunditService {

    /**
     * Fixed file path; no client or source parameters are sent.
     */
    @GET("elratec/world-cup/pundits/pundits.json")
    fun getPundits(): n_2<PunditResponse>

}

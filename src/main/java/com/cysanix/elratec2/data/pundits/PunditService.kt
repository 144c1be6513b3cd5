/*
 * Fetches a fixed pundit JSON file as an Observable PunditResponse.
 */
package com.cysanix.elratec2.data.pundits

import io.reactivex.Observable

import retrofit2.http.GET

interface PunditService {

    @GET("elratec/world-cup/pundits/pundits.json")
    fun getPundits(): Observable<PunditResponse>

}

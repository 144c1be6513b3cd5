/*
 * Passes pundit fetches straight to PunditService, adding no caching or transformation.
 */
package com.cysanix.elratec2.data.pundits

import io.reactivex.Observable

class PunditRepository(private val punditService: PunditService) {

    fun getPundits(): Observable<PunditResponse> {
        return punditService.getPundits()
    }
}

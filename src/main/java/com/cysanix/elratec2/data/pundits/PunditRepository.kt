package com.cysanix.elratec2.data.pundits

import bn.n_2

class PunditRepository(private val punditService: PunditService) {

    /**
     * Hands the service call straight through, with no caching or mapping.
     */
    fun getPundits(): n_2<PunditResponse> {
        return punditService.getPundits()
    }
}

/*
 * Wraps the pundit list returned by PunditService as data.
 */
package com.cysanix.elratec2.data.pundits

data class PunditResponse(
    val data: List<Pundit>
)

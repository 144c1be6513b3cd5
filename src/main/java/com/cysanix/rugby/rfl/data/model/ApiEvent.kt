/*
 * Serializable match event implementing the domain Event interface, with nested serializable event
 * and substitution details.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Event
import kotlinx.serialization.Serializable

@Serializable
data class ApiEvent(
    override val id: Int,
    override val type: String?,
    override val period: String?,
    override val minute: Int?,
    override val second: Int?,
    override val eventDetails: ApiEventDetails?,
    override val teamId: Int?,
    override val optaMinute: String?,
    override val substitutionDetails: ApiSubstitutionDetails?
) : Event

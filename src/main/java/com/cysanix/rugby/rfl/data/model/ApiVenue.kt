/*
 * Serializable venue holding only a nullable name, exposed as the domain Venue.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Venue
import kotlinx.serialization.Serializable

@Serializable
data class ApiVenue(
    override val name: String?
) : Venue

/*
 * Serializable EventDetails implementation whose only data is nullable player details.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.EventDetails
import kotlinx.serialization.Serializable

@Serializable
data class ApiEventDetails(
    override val playerDetails: ApiPlayerDetails?
) : EventDetails

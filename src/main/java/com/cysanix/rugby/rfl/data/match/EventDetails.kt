/*
 * Serializable holder for an optional PlayerDetail, which is null when absent from input.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
data class EventDetails(val playerDetails: PlayerDetail? = null)

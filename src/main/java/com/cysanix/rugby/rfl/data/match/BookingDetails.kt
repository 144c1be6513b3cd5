/*
 * Serializable wrapper that holds a single Player attached to an event.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
data class BookingDetails(
    val player: Player
)

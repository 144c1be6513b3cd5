/*
 * Serializable record of one match event: timing, team and type, with optional detail objects.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

/**
 * The three detail fields default to null, so input lacking them still decodes.
 */
@Serializable
data class Event(
    val period: String,
    val optaMinute: String,
    val minute: Int,
    val second: Int,
    val teamId: Int,
    val type: String,
    val eventDetails: EventDetails? = null,
    val bookingDetails: BookingDetails? = null,
    val substitutionDetails: SubstitutionDetails? = null
)

/*
 * Pairs a ticket URL with a list of linked identifiers.
 */
package com.cysanix.rugby.rfl.entities

import com.cysanix.bridge.core.domain.models.LinkedId

data class TicketInfoItem(
    val ticketUrl: String,
    val linkedIds: List<LinkedId>
)

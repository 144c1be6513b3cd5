package com.cysanix.rugby.rfl.domain

interface EventDetails {
    /**
     * playerDetails is always present, but its id may still be null.
     */
    val playerDetails: PlayerDetails
}

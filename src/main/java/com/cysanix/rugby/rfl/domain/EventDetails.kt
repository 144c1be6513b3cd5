package com.cysanix.rugby.rfl.domain

interface EventDetails {
    /**
     * playerDetails may be null, and so may its id.
     */
    val playerDetails: PlayerDetails?
}

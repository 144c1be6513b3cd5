package com.cysanix.rugby.rfl.domain

interface PlayerDetails {
    /**
     * id, firstName and lastName may each be null.
     */
    val id: Int?
    val firstName: String?
    val lastName: String?
}

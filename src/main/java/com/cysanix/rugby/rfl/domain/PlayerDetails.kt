package com.cysanix.rugby.rfl.domain

interface PlayerDetails {
    /**
     * id may be null, while firstName and lastName are always present.
     */
    val id: Int?
    val firstName: String
    val lastName: String
}

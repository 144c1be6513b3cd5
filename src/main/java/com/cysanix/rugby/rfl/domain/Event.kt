package com.cysanix.rugby.rfl.domain

interface Event {
    val id: Int
    val type: String?
    /**
     * Only id is always present; optaMinute is a separate String.
     */
    val teamId: Int?
    val minute: Int?
    val optaMinute: String?
    val period: String?
    val second: Int?
    val substitutionDetails: SubstitutionDetails?
    val eventDetails: EventDetails?
}

package com.cysanix.rugby.rfl.domain

interface CommentaryEntry {
    val type: String
    val comment: String?
    /**
     * playerId, comment and time may be null, and time is kept as a String rather than a number.
     */
    val playerId: Int?
    val teamId: Int?
    val time: String?
}

package com.cysanix.rugby.rfl.domain

interface Fixture {
    /**
     * Two identifiers: id is a String, and feedMatchId is a separate Long.
     */
    val id: String
    val feedMatchId: Long
    val competitionId: Int?
    val competitionName: String?
    val groupName: String?
    val date: String?
    val round: String?
    val roundTypeId: Int?
    val homeTeam: Team?
    val awayTeam: Team?
    val minute: Int? // current match minute
    val tbc: Int?
    val matchWinner: Int?
    val status: FixtureStatus?
    val venue: Venue?
    /**
     * These lists may be null as well as empty.
     */
    val broadcasters: List<String>?
    val attendance: Int?
    val officials: List<Official>?
    val events: List<Event>?
}

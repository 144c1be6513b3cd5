/*
 * Side of a fixture, used for homeTeam and awayTeam, carrying score, form, players and stats.
 */
package com.cysanix.rugby.rfl.domain

interface Team {
    /**
     * Every field may be null.
     */
    val id: Int?
    val name: String?
    val shortName: String?
    val score: Int?
    val halfTimeScore: Int?
    val form: List<FormFixture>?
    val players: List<Player>?
    val imageUrls: ImageUrls?
    val imageUrl: String?
    val stats: MatchStats?
}

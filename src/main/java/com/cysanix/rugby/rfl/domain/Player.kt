/*
 * Player listed in Team.players, with optional identity, position and stats.
 */
package com.cysanix.rugby.rfl.domain

interface Player {
    /**
     * Only positionId is always present.
     */
    val  id: Int?
    val name: String?
    val firstName: String?
    val lastName: String?
    val shirtNumber: Int?
    val position: String?
    val positionId: Int
    /**
     * A single URL here, not an ImageUrls pair.
     */
    val imageUrl: String?
    val stats: PlayerStats?
}

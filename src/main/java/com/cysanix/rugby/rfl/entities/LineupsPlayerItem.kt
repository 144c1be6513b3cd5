/*
 * Lineup player entry where only playerId is non-null and substitutionItem defaults to null.
 */
package com.cysanix.rugby.rfl.entities

data class LineupsPlayerItem(
        val playerId: String,
        val playerName: String?,
        val positionId: String?,
        val playerImageUrl: String?,
        val shirtNumber: String?,
        val substitutionItem: SubstitutionItem? = null
)

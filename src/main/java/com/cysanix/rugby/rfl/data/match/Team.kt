/*
 * Serializable team record where only id and name are required; omitted fields decode as null.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val id: Int,
    val name: String,
    val shortName: String? = null,
    val score: Int? = null,
    val halfTimeScore: Int? = null,
    val eightyMinScore: Int? = null,
    val extraHTScore: Int? = null,
    val extraFTScore: Int? = null,
    val kickingCompScore: Int? = null,
    var players: List<Player>? = null,
    val stats: TeamStats? = null
)

/*
 * Serializable pair recording the player leaving and the player entering a substitution.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
data class SubstitutionDetails(
    val playerSubOff: Player,
    val playerSubOn: Player
)

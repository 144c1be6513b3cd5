/*
 * Serializable request body that carries only the league name.
 */
package com.cysanix.fs.leagues.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LeagueRequestBody(
    val name: String
)

/*
 * Serializable network shape of a team, carrying a string id and a name.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class TeamNetworkModel(
    val id: String,
    val name: String,
)

/*
 * Season decoded from JSON: id, active flag and competitions, all required.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SeasonModel(
    val id: String,
    val active: Boolean,
    val competitions: List<CompetitionModel>
)

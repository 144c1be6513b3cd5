/*
 * Serializable model pairing one season model with one competition model.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PredictorConfig(
    val season: SeasonModel,
    val competition: CompetitionModel
)

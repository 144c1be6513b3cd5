/*
 * Serializable metadata wrapper whose only field is the required list of seasons.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ElratecMetaDataModel(
    val seasons: List<SeasonModel>,
)

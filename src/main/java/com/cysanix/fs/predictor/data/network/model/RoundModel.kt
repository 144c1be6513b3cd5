/*
 * Round data decoded from JSON; id and size are both required.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RoundModel(
    val id: String,
    val size: Int
)

/*
 * Serializable month entry: a string id and an integer size, both required when decoding.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class MonthModel(
    val id: String,
    val size: Int,
)

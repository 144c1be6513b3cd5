/*
 * Generic serializable wrapper holding a status string and a list of typed items.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class ElraTecListResponse<T>(
    val status: String,
    val data: List<T>
)

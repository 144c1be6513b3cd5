/*
 * Error response shape where, unlike MyRewards, message and metadata are required.
 */
package com.cysanix.rugby.rfl.data.rewards4

import kotlinx.serialization.Serializable

@Serializable
internal class errorBody(
    val status: String,
    val message: String,
    val metadata: MetaData,
)

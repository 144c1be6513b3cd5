/*
 * Serializable tally of correct, incorrect and pending counts with streak and stars; optional
 * rounds and months maps nest the same shape, and are null when absent.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ElraTecUserSummaryNetworkModel(
    val correct: Int,
    val incorrect: Int,
    val pending: Int,
    val streak: Int,
    val stars: Int,
    val rounds: Map<String, ElraTecUserSummaryNetworkModel>? = null,
    val months: Map<Int, ElraTecUserSummaryNetworkModel>? = null,
)

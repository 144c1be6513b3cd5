/*
 * Serializable user record with id and summary; answers fall back to an empty list when omitted.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ElraTecUserNetworkModel(
    val id: String,
    val summary: ElraTecUserSummaryNetworkModel,
    val answers: List<AnswerNetworkModel> = emptyList()
)

/*
 * Decoded reply to postAnswer, carrying the answer's status and its question details.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AnswerNetworkModel(
    val answerId: String,
    val id: String,
    val fanId: String,
    val status: String,
    val questionDetails: QuestionDetailsNetworkModel
)

/*
 * Serializable model holding a question's id, its sport, its competition id and an integer round.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionDetailsNetworkModel(
    val questionId: String,
    val sport: String,
    val competitionId: String,
    val round: Int
)

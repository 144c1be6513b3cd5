/*
 * Request body for postAnswer, holding only the id of the chosen answer.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AnswerRequestBody(
    val answerId: String
)

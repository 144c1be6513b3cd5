/*
 * One answer option of a question, decoded from JSON by kotlinx.serialization.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON fields decode instead of failing.
 */
@Serializable
data class QuestionOptionNetworkModel(
    val id: String = "",
    val label: String = "",
    val uiIndex: Int = 0,
    val teamId: String? = null,
    val position: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val shirtNumber: String? = null
)

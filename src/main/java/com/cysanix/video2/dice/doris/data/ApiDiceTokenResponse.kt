/*
 * Token and timestamp from the middleware, sent together on the video request.
 */
package com.cysanix.video2.dice.doris.data

import kotlinx.serialization.Serializable

@Serializable
data class ApiDiceTokenResponse(
    val token: String,
    val timestamp: Long
)

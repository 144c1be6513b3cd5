/*
 * Wraps a video list reply: a status string plus its decoded StreamVideo entries.
 */
package com.cysanix.rugby.rfl.data.videos

import kotlinx.serialization.Serializable

@Serializable
class VideoResponse(
    val status: String,
    val data: List<StreamVideo>
)

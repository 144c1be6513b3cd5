/*
 * Serializable body that pairs an access token with a video entry id.
 */
package com.cysanix.rugby.rfl.data.videos

import kotlinx.serialization.Serializable

@Serializable
class VideoSessionBody(
    val accessToken: String,
    val entryId: String
)

/*
 * Video details decoded by kotlinx.serialization and exposed as a VideoSource; the thumbnail may
 * be null.
 */
package com.cysanix.video2.dice.doris.data

import kotlinx.serialization.Serializable
import video.VideoSource

@Serializable
data class ApiDiceVideo(
    override val name: String,
    override val hlsUrl: String,
    override val thumbnailUrl: String?
) : VideoSource

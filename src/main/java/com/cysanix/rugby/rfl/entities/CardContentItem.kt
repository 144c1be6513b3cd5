/*
 * Immutable value for one content card: its text, thumbnail, and video and lock flags.
 */
package com.cysanix.rugby.rfl.entities

data class CardContentItem(
    val id: String,
    val title: String?,
    val description: String?,
    val thumbnail: String?,
    val isVideo: Boolean,
    val isLocked: Boolean,
    val videoProvider: VideoProvider?
)

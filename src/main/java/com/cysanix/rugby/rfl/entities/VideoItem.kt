/*
 * Video data with a parsed date, a lock flag and a provider; only id and isLocked are non-null.
 */
package com.cysanix.rugby.rfl.entities

import java.time.LocalDateTime

data class VideoItem(
    val id: String,
    val thumbnail: String?,
    val title: String?,
    val category: String?,
    val date: LocalDateTime?,
    val isLocked: Boolean,
    val provider: VideoProvider?
)

/*
 * Describes one news entry; only id is required, and every other field may be null.
 */
package com.cysanix.rugby.rfl.entities

import java.time.LocalDateTime

data class NewsItem(
    val id: String,
    val thumbnail: String?,
    val title: String?,
    val category: String?,
    val date: LocalDateTime?
)

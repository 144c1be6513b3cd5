/*
 * Immutable commentary entry in which title is the only non-null field.
 */
package com.cysanix.rugby.rfl.entities

data class CommentaryItem(
    val time: String?,
    val crestUrl: String?,
    val title: String,
    val description: String?,
    val index: Int
)

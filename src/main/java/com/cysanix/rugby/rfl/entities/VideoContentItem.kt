/*
 * Plain video entry data; date stays a raw string and thumbnail is optional.
 */
package com.cysanix.rugby.rfl.entities

data class VideoContentItem(
    val id: String,
    val title: String,
    val date: String,
    val thumbnail: String?
)

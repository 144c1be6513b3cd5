/*
 * Serializable club record where imageUrl may be missing or null and id, name and order are
 * required.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

@Serializable
data class Club(
    val id: String,
    val name: String,
    val imageUrl: String? = null,
    val order: Int
)

/*
 * Serializable metadata carrying a single required createdAt string.
 */
package com.cysanix.rugby.rfl.data.rewards4

import kotlinx.serialization.Serializable

@Serializable
class MetaData(
    val createdAt: String,
)

/*
 * Serializable preference entry: id and label are non-null strings, while content may be null.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

@Serializable
data class Preference(
    val id: String,
    val content: String?,
    val label: String
)

/*
 * Player record holding only an id, null when the JSON omits it.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
data class PlayerDetail(
    val id: Int? = null,
)

/*
 * Holds one pundit's source, name, tip and image URL, all nullable.
 */
package com.cysanix.elratec2.data.pundits

data class Pundit(
    val sourceId: String? = null,
    val name: String? = null,
    val tip: String? = null,
    val imageUrl: String? = null
)

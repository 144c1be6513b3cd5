/*
 * Groups a list of LinkedId entries into a single holder.
 */
package com.cysanix.rugby.rfl.data

data class LinkedIds(
    val linkedIds: List<LinkedId>
)

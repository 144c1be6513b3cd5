/*
 * Pairs a text with its source system and that system's identifier.
 */
package com.cysanix.rugby.rfl.data

data class LinkedId(
    val text: String,
    val sourceSystem: String,
    val sourceSystemId: String
)

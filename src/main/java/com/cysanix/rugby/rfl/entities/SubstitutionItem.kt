/*
 * Pairs a substitute player's name with a time that may be null.
 */
package com.cysanix.rugby.rfl.entities

data class SubstitutionItem(
    val subPlayerName: String,
    val time: String?
)

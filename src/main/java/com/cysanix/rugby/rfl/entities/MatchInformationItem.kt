/*
 * Plain text key–value pair whose two parts are both required and non-null.
 */
package com.cysanix.rugby.rfl.entities

data class MatchInformationItem(
        val key: String,
        val value: String
)

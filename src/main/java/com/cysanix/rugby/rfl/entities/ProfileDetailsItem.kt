/*
 * Holds an optional avatar URL and user details keyed by integer.
 */
package com.cysanix.rugby.rfl.entities

data class ProfileDetailsItem(
    val avatarUrl: String?,
    val userDetailsMap: Map<Int, String>
)

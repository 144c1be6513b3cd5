/*
 * Header with an optional action label and a click callback, whose lambda takes part in equality.
 */
package com.cysanix.rugby.rfl.entities

data class HomeHeader(
        val title: String,
        val actionText: String?,
        val onActionClicked: () -> Unit
)

package com.cysanix.rugby.rfl.entities

import actions.ComposeFactory

/**
 * onActionClicked must be supplied even when actionText is null.
 */
data class HomeHeader(
        val title: String,
        val actionText: String?,
        val onActionClicked: ComposeFactory
)

package com.cysanix.bridge.core.domain.models

/**
 * A campaign placement; its campaign is null when none runs there.
 */
interface BridgePlacement {
    val id: String
    val name: String?
    val campaign: BridgeCampaign?
}

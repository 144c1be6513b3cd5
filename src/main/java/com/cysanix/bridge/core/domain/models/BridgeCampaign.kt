package com.cysanix.bridge.core.domain.models

/**
 * A promoted content block with the campaign it belongs to.
 */
interface BridgeCampaign {
    val contentBlock: BridgeContentBlock
    val campaignMetadata: BridgeCampaignMetadata
    val rulesetId: String?
    val rulesetName: String?
    val campaignCodes: List<String>
}

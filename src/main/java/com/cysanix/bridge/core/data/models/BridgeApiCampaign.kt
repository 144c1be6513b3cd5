/*
 * Data-layer campaign record that implements the domain BridgeCampaign interface; campaignMetadata
 * is read from the "campaign" key, and campaignCodes defaults to an empty list.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeCampaign
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses BridgeApiCampaignTransformingSerializer for this class instead of a
 * generated serializer.
 */
@Serializable(BridgeApiCampaignTransformingSerializer::class)
data class BridgeApiCampaign(
    override val contentBlock: BridgeApiContentBlock,
    @SerialName("campaign")
    override val campaignMetadata: BridgeApiCampaignMetadata,
    override val rulesetId: String?,
    override val rulesetName: String?,
    override val campaignCodes: List<String> = emptyList(),
) : BridgeCampaign

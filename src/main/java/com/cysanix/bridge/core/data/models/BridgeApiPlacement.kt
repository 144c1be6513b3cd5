/*
 * Serializable data model holding a placement's id, optional name and campaign, exposed through
 * BridgePlacement; the campaign goes through BridgeApiCampaignTransformingSerializer instead of
 * its default serializer.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePlacement
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiPlacement(
    override val id: String,
    override val name: String?,
    @Serializable(with = BridgeApiCampaignTransformingSerializer::class)
    override val campaign: BridgeApiCampaign
) : BridgePlacement

/*
 * Campaign metadata that implements the domain BridgeCampaignMetadata interface and is decoded by
 * the generated kotlinx serializer.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeCampaignMetadata
import kotlinx.serialization.Serializable

/**
 * With a default Json instance, tags, categories, linkedIds and trackingEnabled may be absent,
 * while validTo, publishDate and description may be null but their keys must be present.
 */
@Serializable
data class BridgeApiCampaignMetadata(
    override val id: String,
    override val validTo: String?,
    override val publishDate: String?,
    override val tags: List<String> = emptyList(),
    override val categories: List<BridgeApiCategory> = emptyList(),
    override val description: String?,
    override val linkedIds: List<BridgeApiSource> = emptyList(),
    override val trackingEnabled: Boolean = false,
) : BridgeCampaignMetadata

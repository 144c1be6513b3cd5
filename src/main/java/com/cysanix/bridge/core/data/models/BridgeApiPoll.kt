/*
 * Holds a poll decoded with kotlinx.serialization and implements the domain BridgePoll contract by
 * overriding its properties, so an API response can be used wherever a BridgePoll is expected.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When the JSON omits linkedIds or tags they default to empty lists, and a missing trackingEnabled
 * defaults to true; sponsorImageUrl is read from the "sponsorImageURL" key.
 */
@Serializable
data class BridgeApiPoll(
    override val showNumberOfVotes: Boolean,
    override val label: String?,
    override val options: List<BridgeApiPollOption>,
    override val sourceId: String?,
    override val videoId: String?,
    override val videoType: String?,
    override val uiConfig: BridgeApiPollUiConfig,
    override val heroMedia: BridgeApiHeroMedia?,
    override val votes: Int,
    override val publishDate: String?,
    override val bannerImageURL: String?,
    override val validFrom: String,
    override val validTo: String,
    override val linkedIds: List<BridgeApiSource> = emptyList(),
    override val publishResultDate: String?,
    override val shareable: Boolean,
    override val id: String,
    override val clientId: String,
    override val type: BridgePollType,
    override val sponsor: BridgeApiSponsor?,
    @SerialName("sponsorImageURL") override val sponsorImageUrl: String?,
    override val tags: List<String> = emptyList(),
    override val trackingEnabled: Boolean = true
) : BridgePoll

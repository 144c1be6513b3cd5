/*
 * Turns a campaign, or a placement that carries one, into a PCBAnalyticsEvent when the campaign's
 * metadata enables tracking, and returns null otherwise so callers can skip untracked content.
 */
package app.analytics.events

import com.cysanix.analytics.core.domain.models.PCBAnalyticsEvent
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgePlacement

fun fromCampaign(campaign: BridgeCampaign): PCBAnalyticsEvent? {
    return if (campaign.campaignMetadata.trackingEnabled) {
        // Campaign-level events leave placementId null. fromPlacement copies the same campaign
        // fields and only adds the placement id.
        PCBAnalyticsEvent(
            sourceSystemId = campaign.campaignMetadata.id,
            campaignCodes = campaign.campaignCodes,
            contentType = campaign.contentBlock.contentType?.name,
            rulesetId = campaign.rulesetId,
            rulesetName = campaign.rulesetName,
            placementId = null
        )
    } else null
}

fun fromPlacement(placement: BridgePlacement): PCBAnalyticsEvent? {
    val campaign = placement.campaign
    // A placement without a campaign yields null, the same result as an untracked one.
    return if (campaign != null && campaign.campaignMetadata.trackingEnabled) {
        PCBAnalyticsEvent(
            sourceSystemId = campaign.campaignMetadata.id,
            campaignCodes = campaign.campaignCodes,
            contentType = campaign.contentBlock.contentType?.name,
            rulesetId = campaign.rulesetId,
            rulesetName = campaign.rulesetName,
            placementId = placement.id
        )
    } else null
}

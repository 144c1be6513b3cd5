/*
 * A poll with its options, vote total and display settings. validFrom and validTo are non-null,
 * unlike publishDate and publishResultDate, but all four are plain strings. A parser such as
 * DateParser.parse can still return null for any of them.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePoll {
    val showNumberOfVotes: Boolean
    val label: String?
    val options: List<BridgePollOption>
    val sourceId: String?
    val videoId: String?
    val videoType: String?
    val uiConfig: BridgePollUiConfig
    val heroMedia: BridgeHeroMedia?
    val votes: Int
    val publishDate: String?
    val bannerImageURL: String?
    val validFrom: String
    val validTo: String
    val linkedIds: List<BridgeSource>
    val publishResultDate: String?
    val shareable: Boolean
    val id: String
    val clientId: String
    val type: BridgePollType
    val sponsor: BridgeSponsor?
    val sponsorImageUrl: String?
    val tags: List<String>
    val trackingEnabled: Boolean
}

/*
 * One poll option; id, uiIndex, votes and selected are non-null, the rest may be null.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollOption {
    val label: String?
    val teamName: String?
    val uiIndex: Int
    val imageUrl: String?
    val postVoteMessage: BridgePollMessage?
    val votes: Int
    val id: String
    val selected: Boolean
    val videoType: String?
    val videoId: String?
}

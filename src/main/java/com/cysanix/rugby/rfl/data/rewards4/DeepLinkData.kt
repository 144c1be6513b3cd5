/*
 * Serializable set of reward links; every field is optional, and rewardId defaults to zero.
 */
package com.cysanix.rugby.rfl.data.rewards4

import kotlinx.serialization.Serializable

@Serializable
class DeepLinkData(
    val rewardId: Int? = 0,
    val myAccountLink: String? = null,
    val collectPointsLink: String? = null,
    val spendPointsLink: String? = null,
    val howItWorksLink: String? = null,
)

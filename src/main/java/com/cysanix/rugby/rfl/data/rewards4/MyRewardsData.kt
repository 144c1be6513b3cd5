/*
 * Rewards account id, with points and value zero when keys are absent.
 */
package com.cysanix.rugby.rfl.data.rewards4

import kotlinx.serialization.Serializable

@Serializable
class MyRewardsData(
    val rewardsId: Int,
    val points: Int? = 0,
    val value: Double? = 0.0
)

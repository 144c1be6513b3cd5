/*
 * Response envelope where status is always required and message, data and metadata deserialize as
 * null when missing.
 */
package com.cysanix.rugby.rfl.data.rewards4

import kotlinx.serialization.Serializable

@Serializable
class MyRewards(
    val status: String,
    val message: String? = null,
    val data: MyRewardsData? = null,
    val metadata: MetaData? = null
)

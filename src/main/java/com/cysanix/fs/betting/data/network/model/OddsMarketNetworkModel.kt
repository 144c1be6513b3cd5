/*
 * Serializable market holding the priced outcomes decoded from an odds payload.
 */
package com.cysanix.fs.betting.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OddsMarketNetworkModel(
    val outcomes: List<OddsOutcomeNetworkModel>
)

/*
 * Top-level odds payload keyed by string; a market value may decode as JSON null.
 */
package com.cysanix.fs.betting.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OddsResponse(
    val data: Map<String, OddsMarketNetworkModel?>
)

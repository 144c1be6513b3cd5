/*
 * Serializable single outcome with decimal and fractional odds and a betslip link; every field is
 * required when decoding.
 */
package com.cysanix.fs.betting.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OddsOutcomeNetworkModel(
    val id: String,
    val outcomeId: String,
    val marketId: String,
    val decimalOddsDouble: Double,
    val fractionalOdds: String,
    val betslipUrl: String
)

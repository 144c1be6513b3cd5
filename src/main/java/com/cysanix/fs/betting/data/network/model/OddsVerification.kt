/*
 * Serializable flag whose showOdds value says whether odds are to be displayed.
 */
package com.cysanix.fs.betting.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OddsVerification(val showOdds: Boolean)

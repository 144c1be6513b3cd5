/*
 * Serializable wrapper whose single data field carries an OddsVerification payload.
 */
package com.cysanix.fs.betting.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOddsResponse(
    val data: OddsVerification
)

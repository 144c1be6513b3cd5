/*
 * Wraps one Match, read from the JSON key data.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable

@Serializable
class MatchResponse(
    val data: Match,
)

/*
 * Generic serializable wrapper whose single data field holds the response payload.
 */
package com.cysanix.fs.leagues.data.model

import kotlinx.serialization.Serializable

@Serializable
class LeaguesResponse<out T>(
    val data: T
)

/*
 * One favourite team choice with optional metadata.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * id alone has no default value.
 */
@Serializable
class FavouriteTeamNetworkModel(
    val id: Int?,
    val value: String? = null,
    val metadata: FavouriteTeamMetaDataNetworkModel? = null,
    val selected: Boolean = false
)

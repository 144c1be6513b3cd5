/*
 * Optional metadata nested inside a favourite team entry.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null, or false for hidden.
 */
@Serializable
class FavouriteTeamMetaDataNetworkModel(
    val optaId: String? = null,
    val rugbyVizId: String? = null,
    val compId: String? = null,
    val rugbyVizCompId: String? = null,
    val nickName: String? = null,
    val hidden: Boolean = false,
    val crestUrl: String? = null
)

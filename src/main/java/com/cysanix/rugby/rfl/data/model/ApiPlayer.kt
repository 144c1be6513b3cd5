/*
 * Decodes one player with kotlinx.serialization and serves it as the domain Player without a
 * separate mapping step.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Player
import kotlinx.serialization.Serializable

/**
 * Only imageUrls lies outside Player, so code typed as Player cannot read it.
 */
@Serializable
data class ApiPlayer(
    override val id: Int,
    override val name: String?,
    override val firstName: String?,
    override val lastName: String?,
    override val positionId: Int,
    override val shirtNumber: Int?,
    override val position: String?,
    override val stats: ApiPlayerStats?,
    override val imageUrl: String?,
    val imageUrls: ApiImageUrls?
) : Player

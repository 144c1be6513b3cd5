/*
 * Holds one team's league table row as decoded from the API and exposes it through the
 * TableRanking interface.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.TableRanking
import kotlinx.serialization.Serializable

/**
 * Only teamId must be a non-null number; every other field accepts null.
 */
@Serializable
data class ApiRanking(
    override val teamId: Int,
    override val name: String?,
    override val position: Int?,
    override val played: Int?,
    override val won: Int?,
    override val drawn: Int?,
    override val lost: Int?,
    override val points: Int?,
    override val pointsDiff: Int?,
    override val imageUrl: String?,
    override val imageUrls: ApiImageUrls?,
) : TableRanking

/*
 * Decodes a team with kotlinx.serialization and exposes it as the domain Team type, with each
 * property overriding a Team member.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Team
import kotlinx.serialization.Serializable

/**
 * Only id is non-null; every other field may decode as a JSON null.
 */
@Serializable
data class ApiTeam(
    override val id: Int,
    override val name: String?,
    override val shortName: String?,
    override val score: Int?,
    override val halfTimeScore: Int?,
    override val players: List<ApiPlayer>?,
    override val stats: ApiStats?,
    override val imageUrl: String?,
    override val imageUrls: ApiImageUrls?,
    override val form: List<ApiFormFixture>?
) : Team

/*
 * Serializable form entry implementing FormFixture, holding a match id, a home flag and a nullable
 * result string.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.FormFixture
import kotlinx.serialization.Serializable

@Serializable
data class ApiFormFixture(
    override val result: String?,
    override val matchId: Int,
    override val home: Boolean,
) : FormFixture

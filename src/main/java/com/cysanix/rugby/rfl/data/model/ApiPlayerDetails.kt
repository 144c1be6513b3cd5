/*
 * Decodes player details via kotlinx.serialization as the domain PlayerDetails; every property is
 * nullable.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.PlayerDetails
import kotlinx.serialization.Serializable

@Serializable
data class ApiPlayerDetails(
    override val id: Int?,
    override val firstName: String?,
    override val lastName: String?,
) : PlayerDetails

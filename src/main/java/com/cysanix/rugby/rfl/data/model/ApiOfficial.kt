/*
 * Serializable model supplying the domain Official's name and role, either of which may be null.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Official
import kotlinx.serialization.Serializable

@Serializable
data class ApiOfficial(
    override val name: String?,
    override val role: String?
) : Official

/*
 * Serializable table group whose teams and rankings are separate nullable ApiRanking lists.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Table
import kotlinx.serialization.Serializable

@Serializable
data class ApiTableModel(
    override val name: String?,
    override val teams: List<ApiRanking>?,
    override val rankings: List<ApiRanking>?
): Table

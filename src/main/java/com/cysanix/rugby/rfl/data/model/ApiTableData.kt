/*
 * Serializable root of a table response; competitionId and competition are non-null, while groups
 * and annotation may be null.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.CompetitionTable
import kotlinx.serialization.Serializable

@Serializable
data class ApiTableData(
    override val competitionId: Int,
    override val competition: ApiTableCompetition,
    override val groups: List<ApiTableModel>?,
    override val annotation: String?
): CompetitionTable

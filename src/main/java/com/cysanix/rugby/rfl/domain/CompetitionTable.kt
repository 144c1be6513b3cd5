package com.cysanix.rugby.rfl.domain

interface CompetitionTable {

    val annotation: String
    val competitionId: Int
    val competition: TableCompetition
    /**
     * Each group is its own Table; an empty list means no groups.
     */
    val groups: List<Table>
}

package com.cysanix.rugby.rfl.domain

interface CompetitionTable {

    val annotation: String?
    val competitionId: Int
    val competition: TableCompetition
    /**
     * Each group is its own Table; groups may be null as well as empty.
     */
    val groups: List<Table>?
}

package com.cysanix.rugby.rfl.domain

interface TableCompetition {

    val longName: String?
    val name: String?
    /**
     * Every field may be null.
     */
    val round: Int?
    val shortName: String?
}

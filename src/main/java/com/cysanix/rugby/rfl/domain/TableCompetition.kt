package com.cysanix.rugby.rfl.domain

interface TableCompetition {

    val longName: String
    val name: String
    /**
     * round is nullable, while longName, name and shortName are always present.
     */
    val round: Int?
    val shortName: String
}

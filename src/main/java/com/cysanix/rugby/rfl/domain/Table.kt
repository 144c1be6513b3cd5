package com.cysanix.rugby.rfl.domain

interface Table {
    val name: String?
    /**
     * rankings and teams are two separate lists of the same TableRanking type; either may be null.
     */
    val rankings: List<TableRanking>?
    val teams: List<TableRanking>?
}

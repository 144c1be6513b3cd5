/*
 * Immutable competition filter node whose divisions list nests child items of the same type; every
 * field except compId, compName and dataProvider has a default.
 */
package com.cysanix.rugby.rfl.entities

import com.cysanix.rugby.rfl.domain.DataProvider

data class CompetitionFilterItem(
    val compId: String,
    val compName: String,
    val divisions: List<CompetitionFilterItem> = emptyList(),
    val parentCompId: String? = null,
    val dataProvider: DataProvider,
    val locked: Boolean = false,
    val checked: Boolean = false,
    val order: Int? = null,
    val hasTablesPerDivision: Boolean = false,
    val isDivisionTable: Boolean = false,
    val divId: String? = null
)

/*
 * Tables tab that adds an indicator colour, a DataProvider, a competition id and an optional
 * division id to the base title.
 */
package com.cysanix.rugby.rfl.entities

import androidx.compose.ui.graphics.Color

import com.cysanix.rugby.rfl.domain.DataProvider

/**
 * Only the literal title is passed up, so titleRes keeps its null default.
 */
data class TablesTabItem(
    override val title: String?,
    val indicatorColor: Color,
    val dataProvider: DataProvider,
    val compId: String,
    val divisionId: String? = null,
) : TabItem(title = title)

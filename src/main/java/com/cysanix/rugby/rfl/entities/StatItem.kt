package com.cysanix.rugby.rfl.entities

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * Either side's stat value may be null; showAsDouble defaults to false.
 */
data class StatItem(
    @StringRes val title: Int,
    val homeTeamColor: Color,
    val awayTeamColor: Color,
    val homeTeamStatValue: Int?,
    val awayTeamStatValue: Int?,
    val statType: StatType,
    val showAsDouble: Boolean = false
)

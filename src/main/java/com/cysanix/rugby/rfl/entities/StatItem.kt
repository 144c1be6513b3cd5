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
) {
    companion object {
        /**
         * The constructor in the form Java callers reach: Java cannot call a constructor taking
         * Compose colours, so there the colours come in their packed form.
         */
        @JvmStatic
        @JvmName("create")
        fun create(
            @StringRes title: Int,
            homeTeamColor: Color,
            awayTeamColor: Color,
            homeTeamStatValue: Int?,
            awayTeamStatValue: Int?,
            statType: StatType,
            showAsDouble: Boolean
        ) = StatItem(title, homeTeamColor, awayTeamColor, homeTeamStatValue, awayTeamStatValue, statType, showAsDouble)
    }
}

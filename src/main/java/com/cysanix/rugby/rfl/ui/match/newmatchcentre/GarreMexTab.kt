/*
 * Defines the fixed set of match centre tabs, each a singleton carrying its title string resource.
 */
package com.cysanix.rugby.rfl.ui.match.newmatchcentre

import androidx.annotation.StringRes
import com.cysanix.rugby.rfl.entities.TabItem
import app.res.Strings

/**
 * The private constructor keeps the set closed to these six objects.
 */
sealed class GarreMexTab private constructor(@StringRes override val titleRes: Int) : TabItem(titleRes) {
    object Overview : GarreMexTab(Strings.overview)
    object Stats : GarreMexTab(Strings.stats)
    object Commentary : GarreMexTab(Strings.commentary)
    object Timeline : GarreMexTab(Strings.timeline)
    object Lineups : GarreMexTab(Strings.lineup)
    object Table2 : GarreMexTab(Strings.vote)
}

/*
 * Banner state holding optional odds selections for a home win, a draw and an away win.
 */
package app.betting.state

import betting.odds.OddsSelection

data class BettingBanner1X2ViewState(
    val homeOutcome: OddsSelection?,
    val drawOutcome: OddsSelection?,
    val awayOutcome: OddsSelection?,
) : BettingBannerViewState()

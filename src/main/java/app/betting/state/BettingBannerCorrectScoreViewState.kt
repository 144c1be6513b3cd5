/*
 * Banner state for a single correct-score selection, with both scores held as display strings.
 */
package app.betting.state

import betting.odds.OddsSelection

data class BettingBannerCorrectScoreViewState(
    val outcome: OddsSelection,
    val homeScore: String,
    val awayScore: String,
) : BettingBannerViewState()

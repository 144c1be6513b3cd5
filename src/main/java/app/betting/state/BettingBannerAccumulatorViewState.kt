package app.betting.state

import betting.odds.OddsSelection

/**
 * One selection per predicted question, to be backed together as an accumulator.
 */
data class BettingBannerAccumulatorViewState(
    val selections: List<OddsSelection>,
) : BettingBannerViewState()

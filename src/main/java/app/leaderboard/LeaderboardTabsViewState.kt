/*
 * Holds the round, month and season lists behind the three leaderboard pager adapters.
 */
package app.leaderboard

import com.cysanix.fs.predictor.data.network.model.MonthModel
import com.cysanix.fs.predictor.data.network.model.RoundModel
import com.cysanix.fs.predictor.data.network.model.SeasonModel

data class LeaderboardTabsViewState(
        val rounds: List<RoundModel>,
        val months: List<MonthModel>,
        val seasons: List<SeasonModel>
)

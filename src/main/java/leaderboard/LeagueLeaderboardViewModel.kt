package leaderboard

import androidx.lifecycle.y_2
import app.leaderboard.LeaderboardViewModel
import bn.u_2
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.predictor.data.PredictorRepository

class LeagueLeaderboardViewModel(
    predictorRepository: PredictorRepository,
    ioScheduler: u_2,
    uiScheduler: u_2
) : LeaderboardViewModel(predictorRepository, ioScheduler, uiScheduler) {

    val titleLive = y_2<String>()
    val shareVisibleLive = y_2<Boolean>()

    val leagueLive = y_2<League>()

    private lateinit var league: League

    /**
     * loadLeague must run first, or reading the lateinit league throws. The fragment turns this
     * emission into navigation.
     */
    fun requestShare() {
        leagueLive.n(league)
    }

    fun loadLeague(league: League) {
        this.league = league

        titleLive.n(league.name)

        // With no rankings only the title is set, and share visibility is never emitted.
        league.rankings?.let {
            setRankings(it)

            // Share is shown only when the current user owns the league.
            shareVisibleLive.n(league.ownerId == it.user.id)

            loadMetadata()
        }
    }
}

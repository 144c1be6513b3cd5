/*
 * Feeds the league leaderboard screen: loadLeague stores the league and publishes its name, and
 * requestShare republishes the stored league through leagueLive for the fragment to open.
 */
package leaderboard

import androidx.lifecycle.MutableLiveData
import app.leaderboard.LeaderboardViewModel
import io.reactivex.Scheduler
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.predictor.data.PredictorRepository

class LeagueLeaderboardViewModel(
    predictorRepository: PredictorRepository,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler
) : LeaderboardViewModel(predictorRepository, ioScheduler, uiScheduler) {

    val titleLive = MutableLiveData<String>()
    val shareVisibleLive = MutableLiveData<Boolean>()

    val leagueLive = MutableLiveData<League>()

    private lateinit var league: League

    /**
     * loadLeague must have run first, or reading the lateinit league throws.
     */
    fun requestShare() {
        leagueLive.value = league
    }

    fun loadLeague(league: League) {
        this.league = league

        titleLive.value = league.name

        // With null rankings only the title is set.
        league.rankings?.let {
            rankings = it

            // Sharing is offered only when the league owner's id matches the rankings' user id.
            shareVisibleLive.value = league.ownerId == it.user.id

            loadMetadata()
        }
    }
}

/*
 * Builds the league settings view model from the repository, sharer, tracker and the IO and UI
 * schedulers given to the constructor.
 */
package app.leagues2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.predictor.leagues.LeagueRepository
import app.util.LeagueSharer
import io.reactivex.Scheduler
import tracking.Tracker

class LeagueViewModelFactory(
    private val leaguesRepository: LeagueRepository,
    private val leagueSharer: LeagueSharer,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and each call returns a new LeagueSettingsViewModel with an unchecked
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LeagueSettingsViewModel(
            leaguesRepository,
            leagueSharer,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
    }
}

package zaldero

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import app.predictor.leagues.LeagueRepository

class ZaldeRoViewModelFactory(
    private val leaguesRepository: LeagueRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * Builds a ZaldeRoViewModel whatever modelClass requests, so callers must ask for that
     * class for the unchecked cast to hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZaldeRoViewModel(leaguesRepository, ioScheduler, uiScheduler) as T
    }
}

package zaldero

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bn.u_2
import app.predictor.leagues.LeagueRepository

class ZaldeRoViewModelFactory(
    private val leaguesRepository: LeagueRepository,
    private val ioScheduler: u_2,
    private val uiScheduler: u_2
) : ViewModelProvider.Factory {
    /**
     * Builds a ZaldeRoViewModel whatever modelClass requests, so callers must ask for that
     * class for the unchecked cast to hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZaldeRoViewModel(leaguesRepository, ioScheduler, uiScheduler) as T
    }
}

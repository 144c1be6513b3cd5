/*
 * Factory that builds a CreateLeagueViewModel from the repository and two schedulers it holds.
 */
package league.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.predictor.leagues.LeagueRepository
import io.reactivex.Scheduler

class CreateLeagueViewModelFactory(
    private val leaguesRepository: LeagueRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever class is requested, a CreateLeagueViewModel is returned with an unchecked cast.
        return CreateLeagueViewModel(leaguesRepository, ioScheduler, uiScheduler) as T
    }
}

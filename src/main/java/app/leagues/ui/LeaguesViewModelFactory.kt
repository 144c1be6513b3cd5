/*
 * Builds LeaguesViewModel from the repositories and schedulers passed in, for use with
 * ViewModelProvider. create does not inspect modelClass; it returns a LeaguesViewModel for every
 * request, cast to the requested type.
 */
package app.leagues.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.predictor.leagues.LeagueRepository
import app.predictor.leagues.QuestionCountdown
import io.reactivex.Scheduler

class LeaguesViewModelFactory(private val leaguesRepository: LeagueRepository,
                              private val countdownRepository: QuestionCountdown,
                              private val ioScheduler: Scheduler,
                              private val uiScheduler: Scheduler) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LeaguesViewModel(leaguesRepository, countdownRepository, ioScheduler,
            uiScheduler) as T
    }
}

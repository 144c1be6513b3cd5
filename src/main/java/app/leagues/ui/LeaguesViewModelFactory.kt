package app.leagues.ui

import androidx.lifecycle.r0_2
import androidx.lifecycle.u0_2
import app.predictor.leagues.LeagueRepository
import app.predictor.leagues.QuestionCountdown
import bn.u_2

class LeaguesViewModelFactory(private val leaguesRepository: LeagueRepository,
                              private val countdownRepository: QuestionCountdown,
                              private val ioScheduler: u_2,
                              private val uiScheduler: u_2) : u0_2.b_2 {
    /**
     * modelClass is ignored; every request gets a LeaguesViewModel. Because the cast is unchecked,
     * a request for another type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : r0_2> create(modelClass: Class<T>): T {
        return LeaguesViewModel(leaguesRepository, countdownRepository, ioScheduler,
            uiScheduler) as T
    }
}

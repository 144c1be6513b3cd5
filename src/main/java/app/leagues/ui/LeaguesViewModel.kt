package app.leagues.ui

import androidx.lifecycle.r0_2
import androidx.lifecycle.y_2
import app.predictor.leagues.LeagueRepository
import app.predictor.leagues.QuestionCountdown
import bn.u_2
import com.cysanix.fs.leagues.domain.League
import en.b_2

class LeaguesViewModel(private val leaguesRepository: LeagueRepository,
                       private val countdownRepository: QuestionCountdown,
                       private val ioScheduler: u_2, private val uiScheduler: u_2) :
    r0_2() {

    val loading = y_2<Boolean>()

    val leagues = y_2<List<League>>()

    val errors = y_2<Unit>()

    val countdown = y_2<Long>()

    private var countdownSubscription: b_2? = null

    fun loadLeagues() {
        // Set before the request; success and error both clear it.
        loading.n(true)
        leaguesRepository.leagues.s(ioScheduler).o(uiScheduler)
            .q({ leagues ->
                loading.n(false)
                // Only leagues with an owner are shown, ordered by id
                this.leagues.n(leagues.filterNot { it.ownerId == null }
                    .sortedBy { it.id })
            }, { error ->
                loading.n(false)
                // The error detail is dropped; only the fact of a failure is reported.
                errors.n(Unit)
            })
    }

    fun startCountdown() {
        // Drop any earlier subscription so only one countdown feeds the value.
        countdownSubscription?.dispose()
        countdownSubscription = countdownRepository.observeCountdown()
            .subscribeOn(ioScheduler).observeOn(uiScheduler)
            .subscribe({ timeRemaining ->
                countdown.n(timeRemaining)
            }, { error ->
                countdown.n(0L)
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown when the view model is discarded.
        countdownSubscription?.dispose()
    }
}

/*
 * Loads leagues and a question countdown from repositories on the IO scheduler and publishes the
 * results to LiveData on the UI scheduler. Each stream keeps its own Disposable, and starting
 * either one disposes its previous subscription first, so repeated calls never leave two running.
 * A failure ends loading and signals an error, or resets the countdown to zero.
 */
package app.leagues.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.predictor.leagues.LeagueRepository
import app.predictor.leagues.QuestionCountdown
import io.reactivex.Scheduler
import com.cysanix.fs.leagues.domain.League
import io.reactivex.disposables.Disposable

class LeaguesViewModel(private val leaguesRepository: LeagueRepository,
                       private val countdownRepository: QuestionCountdown,
                       private val ioScheduler: Scheduler, private val uiScheduler: Scheduler) :
    ViewModel() {

    val loading = MutableLiveData<Boolean>()

    val leagues = MutableLiveData<List<League>>()

    val errors = MutableLiveData<Unit>()

    val countdown = MutableLiveData<Long>()

    private var countdownSubscription: Disposable? = null

    private var leaguesSubscription: Disposable? = null

    fun loadLeagues() {
        loading.value = true
        leaguesSubscription?.dispose()
        // LiveData.value may only be set on the main thread, which is why results are observed on
        // uiScheduler before being assigned.
        leaguesSubscription = leaguesRepository.getLeagues().subscribeOn(ioScheduler).observeOn(uiScheduler)
            .subscribe({ leagues ->
                loading.value = false
                // Only leagues with an owner are shown, ordered by id
                this.leagues.value = leagues.filterNot { it.ownerId == null }
                    .sortedBy { it.id }
            }, { error ->
                loading.value = false
                // Unit carries no data; setting the value again on each failure still notifies
                // observers, so every error shows.
                errors.value = Unit
            })
    }

    fun startCountdown() {
        countdownSubscription?.dispose()
        countdownSubscription = countdownRepository.observeCountdown()
            .subscribeOn(ioScheduler).observeOn(uiScheduler)
            .subscribe({ timeRemaining ->
                countdown.value = timeRemaining
            }, { error ->
                countdown.value = 0L
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown and any league request when the view model is discarded.
        countdownSubscription?.dispose()
        leaguesSubscription?.dispose()
    }
}

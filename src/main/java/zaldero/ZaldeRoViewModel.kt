package zaldero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import errors.LeagueNotFoundException
import app.predictor.leagues.LeagueRepository

class ZaldeRoViewModel(
    private val leaguesRepository: LeagueRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    private val pinValid = MutableLiveData<Boolean>()
    private val joinSuccess = MutableLiveData<Unit>()
    private val genericError = MutableLiveData<Unit>()
    private val notFoundError = MutableLiveData<Unit>()
    private val disposables = CompositeDisposable()

    fun getPinValid() = pinValid
    fun getJoinSuccess() = joinSuccess
    fun getGenericError() = genericError
    fun getNotFoundError() = notFoundError

    /**
     * Each outcome posts Unit, so observers fire once per result. LeagueNotFoundException has its own
     * stream, and every other failure goes to the generic one.
     */
    fun zaldeRo(pin: String) {
        // Runs the join on the io scheduler and delivers success or error on the ui scheduler
        disposables.add(leaguesRepository.zaldeRo(pin)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                joinSuccess.value = Unit
            }, { e ->
                if (e is LeagueNotFoundException) {
                    notFoundError.value = Unit
                } else {
                    genericError.value = Unit
                }
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun validatePin(leaguePin: String) {
        // Any non-empty text counts as valid, including spaces alone.
        pinValid.value = leaguePin.isNotEmpty()
    }
}

/*
 * Holds the league-creation state for CreateLeagueFragment. createLeague runs the repository call
 * on ioScheduler and publishes the result on uiScheduler through one of three LiveData fields.
 * nameValid is updated separately by updateNameValid.
 */
package league.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.predictor.leagues.LeagueRepository
import com.cysanix.fs.leagues.domain.League
import errors.DuplicateLeagueNameException
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class CreateLeagueViewModel(
    private val leaguesRepository: LeagueRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    val nameValid = MutableLiveData<Boolean>()
    val createdLeague = MutableLiveData<League>()
    val nameTaken = MutableLiveData<Unit>()
    val genericError = MutableLiveData<Unit>()

    private val disposables = CompositeDisposable()

    fun createLeague(leagueName: String) {
        disposables.add(leaguesRepository.createLeague(leagueName)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ createdLeague.value = it }, {
                // DuplicateLeagueNameException is reported as nameTaken, and every other error as
                // genericError.
                if (it is DuplicateLeagueNameException) nameTaken.value = Unit
                else genericError.value = Unit
            }))
    }

    override fun onCleared() {
        // Disposing here stops pending requests from writing LiveData after the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    fun updateNameValid(leagueName: String) {
        // Only emptiness is checked, so a name of spaces counts as valid.
        nameValid.value = leagueName.isNotEmpty()
    }
}

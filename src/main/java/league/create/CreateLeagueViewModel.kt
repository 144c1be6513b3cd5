package league.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.predictor.leagues.LeagueRepository
import com.cysanix.fs.leagues.domain.League
import errors.DuplicateLeagueNameException
import reactive.Scheduler

class CreateLeagueViewModel(
    private val leaguesRepository: LeagueRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Each LiveData is observed by the fragment; nameTaken and genericError carry no data, only
     * the event.
     */
    val nameValid = MutableLiveData<Boolean>()
    val createdLeague = MutableLiveData<League>()
    val nameTaken = MutableLiveData<Unit>()
    val genericError = MutableLiveData<Unit>()

    fun createLeague(leagueName: String) {
        leaguesRepository.createLeague(leagueName)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ createdLeague.n(it) }, {
                // A taken name gets its own message; every other failure shows the generic error.
                if (it is DuplicateLeagueNameException) nameTaken.n(Unit)
                else genericError.n(Unit)
            })
    }

    fun updateNameValid(leagueName: String) {
        // Only an empty name is invalid; whitespace such as "  " passes.
        nameValid.n(leagueName.isNotEmpty())
    }
}

/*
 * Holds the league being edited and reports results through LiveData that the settings fragment
 * observes. selectLeague must come first, because validateName, shareLeague and renameLeague all
 * read the lateinit league. A rename runs on the IO scheduler and delivers results on the UI
 * scheduler, then reselects the returned league so the fields and later validation use the new
 * name.
 */
package app.leagues2

import analytics.ShareEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.predictor.leagues.LeagueRepository
import app.util.LeagueSharer
import com.cysanix.fs.leagues.domain.League
import errors.DuplicateLeagueNameException
import io.reactivex.Scheduler
import tracking.Tracker

class LeagueSettingsViewModel(
    private val leaguesRepository: LeagueRepository,
    private val leagueSharer: LeagueSharer,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModel() {

    val nameValid = MutableLiveData<Boolean>()
    val leagueUpdated = MutableLiveData<League>()
    val leagueSelected = MutableLiveData<League>()
    val nameTaken = MutableLiveData<Unit>()
    val requestFailed = MutableLiveData<Unit>()

    private lateinit var league: League

    fun selectLeague(league: League) {
        this.league = league
        leagueSelected.value = league
    }

    fun shareLeague() {
        leagueSharer.shareLeague(league.name, league.pin)

        tracker.track(
            ShareEvent(
                action = "share_league",
                category = "",
                label = "Share League",
                value = ""
            )
        )
    }

    fun validateName(leagueName: String) {
        // With the current name "Reds": "" gives false, "Reds" gives false and "Blues" gives true.
        nameValid.value = leagueName.isNotEmpty() && leagueName != league.name
    }

    fun renameLeague(leagueName: String) {
        val renameObservable = leaguesRepository
            .updateLeague(leagueName, league.id)

        renameObservable
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // Reselects first, so league holds the new name before leagueUpdated notifies
                    // observers.
                    selectLeague(it)
                    leagueUpdated.value = it
                },
                {
                    // Only DuplicateLeagueNameException maps to nameTaken; every other error becomes
                    // requestFailed.
                    if (it is DuplicateLeagueNameException) {
                        // Unit is used as a signal-only event value.
                        nameTaken.value = Unit
                    } else {
                        requestFailed.value = Unit
                    }
                }
            )
    }

    companion object
}

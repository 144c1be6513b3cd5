/*
 * Holds a league's name and PIN, republishes them as LiveData for the screen, and on request
 * shares them through LeagueSharer and records a share event. updateLeague must run before
 * shareLeague, or reading the lateinit fields throws.
 */
package app.league

import analytics.ShareEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.LeagueSharer
import tracking.Tracker

class LeagueCreatedViewModel(
    private val leagueSharer: LeagueSharer,
    private val tracker: Tracker
) : ViewModel() {


    private lateinit var leagueName: String
    private lateinit var leaguePin: String

    private val leagueNameData = MutableLiveData<String>()
    private val leaguePinData = MutableLiveData<String>()

    fun getLeagueName() = leagueNameData
    fun getLeaguePin() = leaguePinData

    fun updateLeague(leagueName: String, leaguePin: String) {
        this.leagueName = leagueName
        this.leaguePin = leaguePin

        // postValue hands the value to the main thread, so observers receive it on a later
        // main-loop pass rather than during this call.
        leagueNameData.postValue(leagueName)
        leaguePinData.postValue(leaguePin)
    }

    fun shareLeague() {
        leagueSharer.shareLeague(leagueName, leaguePin)
        tracker.track(ShareEvent("share_league", "", "Share League", ""))
    }
}

/*
 * Builds LeagueCreatedViewModel from a given LeagueSharer and Tracker. create does not consult
 * modelClass and returns a new view model cast to the requested type.
 */
package app.league

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.LeagueSharer
import tracking.Tracker

class LeagueCreatedViewModelFactory(
    private val leagueSharer: LeagueSharer,
    private val tracker: Tracker
) :
    ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LeagueCreatedViewModel(
                leagueSharer,
                tracker
            ) as T
        }
}

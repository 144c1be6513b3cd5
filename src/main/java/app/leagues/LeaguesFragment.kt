/*
 * Hosts the leagues area as a container whose child fragment manager holds the current page. It
 * starts with the league list and implements LeaguesNavigation: league details replace the list,
 * and the PIN and settings sheets open as dialogs over it. While the fragment is started, it sets
 * the shared navigator's flag to false, and sets it back to true when it stops.
 */
package app.leagues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.leagues2.LeagueSettingsFragment
import app.league.LeagueCreatedFragment
import app.leagues.ui.LeaguesFragment as LeaguesFragmentFragment
import app.support.AppGlobals
import com.cysanix.fs.leagues.domain.League
import leaderboard.LeagueLeaderboardFragment

class LeaguesFragment : Fragment(), LeaguesNavigation {
    companion object {
        fun newInstance(): LeaguesFragment = LeaguesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_leagues,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // emitFlag(false) here pairs with emitFlag(true) in onStop, so the flag is false only
        // between start and stop.
        AppGlobals.navigator.emitFlag(false)
    }

    override fun onStop() {
        super.onStop()
        AppGlobals.navigator.emitFlag(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation. The list is added only when the container holds no
        // fragment yet, so a restored or retained child keeps its place.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            showLeaguesFragment()
        }
    }

    /**
     * The alias refers to the list fragment from app.leagues.ui, not to this class. It is not
     * added to the back stack, so it stays the root page of the container.
     */
    private fun showLeaguesFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, LeaguesFragmentFragment.newInstance())
            .commit()
    }

    override fun showPinDialog(leagueName: String, leaguePin: String) {
        LeagueCreatedFragment.newInstance(leagueName, leaguePin).show(childFragmentManager, "")
    }

    /**
     * Adding to the back stack means Back pops the leaderboard and brings the list back, instead
     * of leaving this fragment.
     */
    override fun showLeagueDetail(league: League) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, LeagueLeaderboardFragment.newInstance(league))
            .addToBackStack(LeagueLeaderboardFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Like the PIN dialog, the settings sheet is a dialog in the child manager, so the list
     * underneath stays in place.
     */
    override fun showLeagueSheet(league: League) {
        LeagueSettingsFragment.newInstance(league).show(childFragmentManager, "")
    }
}

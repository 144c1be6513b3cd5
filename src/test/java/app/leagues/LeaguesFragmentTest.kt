/*
 * Exercises LeaguesFragment end to end on the shared test server as the fan. The first test reads
 * the fan's league list, creates a league through the form, then checks the PIN screen and the
 * list that has grown by one. The second test creates a league through the services, opens its
 * leaderboard and renames it from the settings sheet. Both rely on await from LeaguesStandIn,
 * which spins the main looper until a value is non-null.
 */
package app.leagues

import android.widget.Toast
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.AppConfig
import app.core.ScreenHost
import app.databinding.ElraTecBinding
import app.databinding.ProfileStepOneBinding
import app.databinding.ProfileStepThreeBinding
import app.league.LeagueCreatedFragment
import app.leagues.LeaguesStandIn.await
import app.leagues.LeaguesStandIn.texts
import app.leagues2.LeagueSettingsFragment
import com.cysanix.fs.leaderboard.ui.databinding.FragmentLeaderboardBinding
import com.cysanix.fs.leagues.ui.databinding.FragmentLeagueSettingsBinding
import league.create.CreateLeagueFragment
import leaderboard.LeagueLeaderboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LeaguesFragmentTest {
    @Before
    fun start() = LeaguesStandIn.start("fan@example.com", "Touchline-1")

    /**
     * Resets RxAndroidPlugins, so the main-thread scheduler handler that start sets is not carried
     * into the next test.
     */
    @After
    fun stop() = LeaguesStandIn.stop()

    @Test
    fun myLeaguesShowMyRankAndANewLeagueShowsItsPin() {
        val leagues = LeaguesFragment.newInstance()
        ScreenHost.show(leagues, viewModelFactory { })
        // The list is a child fragment in fragment_container, and its view is bound as
        // ElraTecBinding.
        val list = leagues.childFragmentManager.findFragmentById(R.id.fragment_container)!!
        val screen = ElraTecBinding.bind(list.requireView())
        await { texts(screen.recyclerView).takeIf { "Touchline Friends" in it } }
        // The first three texts of the first row are the league name, the fan's rank as an ordinal
        // ("2nd"), and the member count.
        assertEquals(listOf("Touchline Friends", "2nd", "3 members"), texts(screen.recyclerView).take(3))
        // The count is kept so the test can check that creating a league adds exactly one row.
        val before = screen.recyclerView.adapter!!.itemCount

        screen.primaryButton.performClick()
        val form = ProfileStepOneBinding.bind(await { list.childFragmentManager.fragments.filterIsInstance<CreateLeagueFragment>().firstOrNull() }.requireView())
        // Save starts disabled while the name field is empty.
        assertFalse(form.saveButton.isEnabled)
        // The nanoTime suffix keeps the name unique on the shared server, because a name that is
        // already taken is refused.
        val name = "Front Row ${System.nanoTime()}"
        form.nameInput.setText(name)
        form.saveButton.performClick()

        // The confirmation fragment sits in the leagues fragment's child manager, while the form
        // sits in the list's child manager.
        val created = await { leagues.childFragmentManager.fragments.filterIsInstance<LeagueCreatedFragment>().firstOrNull()?.view }
        val pin = ProfileStepThreeBinding.bind(created)
        assertEquals(name, pin.subtitleText.text.toString())
        // The PIN must be six characters, each an upper-case letter or a digit from 2 to 9. For
        // example, "K7QH3M" matches, but "K0QH3M" fails on the 0.
        assertTrue(pin.emailInput.text.toString().matches(Regex("[A-Z2-9]{6}")))
        // takeIf turns false into null, so await keeps waiting until the count equals before + 1.
        await { (screen.recyclerView.adapter!!.itemCount == before + 1).takeIf { it } }
    }

    @Test
    fun aLeaguesLeaderboardRanksItsMembersAndItsOwnerOpensItsSettings() {
        // The league is created before the screen is shown, so it is already in the list that
        // showLeagueDetail looks it up from.
        val league = AppConfig.services.createLeague("Props ${System.nanoTime()}").blockingGet()
        val leagues = LeaguesFragment.newInstance()
        ScreenHost.show(leagues, viewModelFactory { })

        // single throws unless exactly one listed league has the new id.
        leagues.showLeagueDetail(AppConfig.services.getLeagues().blockingGet().single { it.id == league.id })
        val board = await { leagues.childFragmentManager.findFragmentById(R.id.fragment_container) as? LeagueLeaderboardFragment }
        val page = await { board.childFragmentManager.fragments.firstOrNull()?.view }
        await { FragmentLeaderboardBinding.bind(page).rankings.rows.takeIf { it.isNotEmpty() } }
        // A new league's only member is its creator, alexm.
        assertEquals(listOf("alexm"), FragmentLeaderboardBinding.bind(page).rankings.rows.map { it.displayName })
        assertTrue(league.name in texts(board.requireView()))

        // The fan owns this league, so the action button opens the settings sheet.
        board.requireView().findViewById<android.view.View>(R.id.action_button).performClick()
        val settings = await { leagues.childFragmentManager.fragments.filterIsInstance<LeagueSettingsFragment>().firstOrNull()?.view }
        val sheet = FragmentLeagueSettingsBinding.bind(settings)
        assertEquals(league.pin, sheet.leaguePin.text.toString())
        // Update stays disabled while the name is unchanged.
        assertFalse(sheet.updateButton.isEnabled)
        sheet.leagueNameInput.setText("Hookers ${System.nanoTime()}")
        sheet.updateButton.performClick()
        // The latest toast is polled until its text is "League saved", which shows that the rename
        // went through.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "League saved" } }
    }
}

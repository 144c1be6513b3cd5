/*
 * Shows ContainerFragment in a ScreenHost, signed in as the fan, and works through its pager. The
 * first child fragment's view is bound as the multi-leaderboard layout. Page titles are read from
 * the pager's adapter, and each page fragment's view is bound as a single leaderboard. Selecting
 * another type tab swaps the titles from rounds to months to seasons.
 */
package app.leaderboard2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.ScreenHost
import app.leagues.LeaguesStandIn
import app.leagues.LeaguesStandIn.await
import app.leagues.LeaguesStandIn.texts
import com.cysanix.fs.leaderboard.ui.databinding.FragmentLeaderboardBinding
import com.cysanix.fs.leaderboard.ui.databinding.FragmentMultiLeaderboardBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerFragmentTest {
    @Before
    fun start() = LeaguesStandIn.start("fan@example.com", "Touchline-1")

    @After
    fun stop() = LeaguesStandIn.stop()

    @Test
    fun leaderboardsByRoundMonthAndSeasonWithTheFansOwnRow() {
        val container = ContainerFragment.create()
        ScreenHost.show(container, viewModelFactory { })
        val host = await { container.childFragmentManager.fragments.firstOrNull()?.view }
        val tabs = FragmentMultiLeaderboardBinding.bind(host)
        // The count is mapped to null until it is positive, so await keeps spinning the looper
        // until the pager has pages.
        await { tabs.pager.adapter?.count?.takeIf { it > 0 } }
        fun titles() = (0 until tabs.pager.adapter!!.count).map { tabs.pager.adapter!!.getPageTitle(it).toString() }
        fun page(position: Int): FragmentLeaderboardBinding {
            tabs.pager.currentItem = position
            // instantiateItem returns the page fragment for that position, creating it if needed,
            // so its view can be awaited and then bound.
            val fragment = tabs.pager.adapter!!.instantiateItem(tabs.pager, position) as Fragment
            return FragmentLeaderboardBinding.bind(await { fragment.view })
        }

        assertEquals(listOf("Round 1", "Round 2"), titles())
        // With two rounds, the pager opens on the second one (index 1), not the first.
        assertEquals(1, tabs.pager.currentItem)
        val round = page(0)
        await { round.rankings.rows.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("propjo", "alexm", "Niall Keane"), round.rankings.rows.map { it.displayName })
        // The status row fills in after the rankings, so the test waits for the fan's name to
        // appear before reading every text.
        await { texts(round.status).takeIf { "alexm" in it } }
        // The fan's status row reads position "2", the name, "2" and the score "4/5".
        assertEquals(listOf("2", "alexm", "2", "4/5"), texts(round.status))

        tabs.typeTabs.getTabAt(1)!!.select()
        assertEquals(listOf("March", "April"), titles())
        tabs.typeTabs.getTabAt(2)!!.select()
        assertEquals(listOf("2024", "2025"), titles())
        // Season index 1 is "2025", following the titles just checked.
        val season = page(1)
        await { season.rankings.rows.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1", "2", "3"), season.rankings.rows.map { it.position })
    }
}

/*
 * Shows SubMenuFragment in a ScreenHost and checks its menu rows. Their titles must come in order,
 * and clicking each row must record the matching call on the host's navigator proxy, which logs
 * the method name with its arguments.
 */
package app.menu

import android.app.Application
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.res.Strings
import app.viewbinding.RecyclerListBinding
import menu.MenuAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubMenuFragmentTest {

    @Test
    fun eachRowOpensWhatItNames() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // Tracking is started first because the screen tracks its views and taps.
        ScreensStandIn.startTracking()
        val fragment = SubMenuFragment()
        val host = ScreenHost.show(fragment, viewModelFactory { })
        val rows = (RecyclerListBinding.bind(fragment.requireView()).list.adapter as MenuAdapter).currentList

        assertEquals(listOf("My Day", "Ranking", "Fantasy League"), rows.map { it.title })
        rows.forEach { it.onClicked() }
        // The calls are recorded in click order. The Fantasy League row passes the URL from the
        // fantasy_league_url string resource.
        assertEquals(listOf("openMyDay()", "openRanking()", "openUrl(${app.getString(Strings.fantasy_league_url)})"), host.navigatorCalls)
    }
}

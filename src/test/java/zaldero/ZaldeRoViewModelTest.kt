/*
 * Checks ZaldeRoViewModel against AppConfig.services. One account creates a league, and a second
 * account passes the league's pin to zaldeRo and then finds the league among its own. An unknown
 * pin then sets the not-found error and leaves the generic error empty.
 */
package zaldero

import android.os.Looper
import app.config.AppConfig
import app.core.ScreenHost
import app.predictor.PredictorStandIn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZaldeRoViewModelTest {
    @Before
    fun standIn() = PredictorStandIn.start()

    @Test
    fun aKnownPinJoinsTheLeagueAndAnUnknownOneIsNotFound() {
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
        // The nanoTime suffix gives each run a different league name.
        val league = AppConfig.services.createLeague("Half Backs ${System.nanoTime()}").blockingGet()
        PredictorStandIn.signIn("winger@example.com", "Try-line-11")
        val viewModel = ZaldeRoViewModel(AppConfig.services, Schedulers.io(), AndroidSchedulers.from(Looper.getMainLooper()))

        viewModel.zaldeRo(league.pin)
        ScreenHost.waitUntil { viewModel.getJoinSuccess().value != null }
        // Filtering on the id leaves a one-element list only if the second account now belongs to
        // the league.
        assertEquals(listOf(league.id), AppConfig.services.getLeagues().blockingGet().map { it.id }.filter { it == league.id })

        viewModel.zaldeRo("ZZZZZZ")
        ScreenHost.waitUntil { viewModel.getNotFoundError().value != null }
        assertNull(viewModel.getGenericError().value)
    }
}

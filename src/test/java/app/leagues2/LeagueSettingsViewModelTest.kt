/*
 * Tests LeagueSettingsViewModel directly on the shared server as the fan, who owns the league
 * created at the start. Name validation rejects the league's current name. A rename goes through
 * the services and is confirmed by listing the leagues again. Renaming to a taken name sets
 * nameTaken. Sharing starts an activity whose wrapped intent carries the invite text with the
 * current name and PIN.
 */
package app.leagues2

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.predictor.PredictorStandIn
import app.util.LeagueSharer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.Analytics

@RunWith(RobolectricTestRunner::class)
class LeagueSettingsViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun signedIn() {
        PredictorStandIn.start()
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
        ScreensStandIn.startTracking()
    }

    @Test
    fun theOwnerRenamesTheLeagueToAFreeNameOnlyAndSharesItsPin() {
        val league = AppConfig.services.createLeague("Centres ${System.nanoTime()}").blockingGet()
        val viewModel = LeagueSettingsViewModel(
            AppConfig.services, LeagueSharer(app), Schedulers.io(), AndroidSchedulers.from(Looper.getMainLooper()), Analytics.tracker
        )
        viewModel.selectLeague(league)
        viewModel.validateName(league.name)
        // After selectLeague, the league's own current name counts as invalid.
        assertFalse(viewModel.nameValid.value!!)

        val name = "Wingers ${System.nanoTime()}"
        viewModel.validateName(name)
        assertTrue(viewModel.nameValid.value!!)
        viewModel.renameLeague(name)
        // The rename runs on the IO scheduler and posts its result on the main looper, so
        // waitUntil spins the looper until leagueUpdated is set.
        ScreenHost.waitUntil { viewModel.leagueUpdated.value != null }
        assertEquals(name, AppConfig.services.getLeagues().blockingGet().single { it.id == league.id }.name)
        // Once the rename is saved, the new name is the current one, so it is invalid again.
        viewModel.validateName(name)
        assertFalse(viewModel.nameValid.value!!)

        // "Touchline Friends" already exists on the server, so this rename fails and sets
        // nameTaken instead of leagueUpdated.
        viewModel.renameLeague("Touchline Friends")
        ScreenHost.waitUntil { viewModel.nameTaken.value != null }

        viewModel.shareLeague()
        // The started activity wraps the share intent in EXTRA_INTENT, so the test reads the inner
        // intent.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text uses the renamed name, not the name given at creation, along with the league's
        // PIN.
        assertEquals("Join my league $name in the predictor with the PIN ${league.pin}", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}

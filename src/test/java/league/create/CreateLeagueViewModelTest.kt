package league.create

import android.os.Looper
import app.config.AppConfig
import app.core.ScreenHost
import app.predictor.PredictorStandIn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateLeagueViewModelTest {
    @Before
    fun signedIn() {
        PredictorStandIn.start()
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
    }

    @Test
    fun aNewNameGivesALeagueWithItsPinAndATakenNameIsRefused() {
        val viewModel = CreateLeagueViewModel(AppConfig.services, Schedulers.io(), AndroidSchedulers.from(Looper.getMainLooper()))
        // nanoTime keeps the name new on every run, so the first create is never refused.
        val name = "Front Row ${System.nanoTime()}"

        viewModel.createLeague(name)
        ScreenHost.waitUntil { viewModel.createdLeague.value != null }
        assertEquals(name, viewModel.createdLeague.value!!.name)
        // The pin is six characters, each an uppercase letter or a digit from 2 to 9: "K7QX2M"
        // matches, while "K0QX2M" fails on the 0.
        assertTrue(viewModel.createdLeague.value!!.pin.matches(Regex("[A-Z2-9]{6}")))

        // This fixed name is expected to be taken already, so it must land in nameTaken.
        viewModel.createLeague("Touchline Friends")
        ScreenHost.waitUntil { viewModel.nameTaken.value != null }
        assertNull(viewModel.genericError.value)
    }
}

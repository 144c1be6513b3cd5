package prizes

import android.app.Application
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.bridge.util.CountryChecker
import app.core.ScreenHost
import app.di2.AppServices
import app.predictor.PredictorStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * AppServices builds its repositories once, with the application of the test that reads them first
 * (a screen's test may): the country is set on that application's phone service.
 */
fun inCountry(code: String) {
    val checker = PrizesRepository::class.java.getDeclaredField("locationChecker").apply { isAccessible = true }.get(AppServices.prizesRepository)
    val held = CountryChecker::class.java.getDeclaredField("app").apply { isAccessible = true }.get(checker) as Application
    shadowOf(held.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(code)
}

@RunWith(RobolectricTestRunner::class)
class PrizesRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun prizesAndRulesShowInTheUkAndIrelandOnlyWhenLocationIsRequired() {
        PredictorStandIn.start()
        AppServices.init(app)
        val prizes = AppServices.prizesRepository
        val rules = AppServices.rulesRepository

        inCountry("us")
        assertFalse(prizes.isAvailable())
        assertFalse(rules.shouldShowRules())
        inCountry("ie")
        assertTrue(prizes.isAvailable())
        assertTrue(rules.shouldShowRules())

        val fetched = prizes.fetchPrizes().blockingGet()
        assertEquals(listOf("https://storage.elratec.example/images/prizes/rfl-android.png"), fetched.app)
        // delivered on the main scheduler of the test that first built the repository
        val loaded = rules.loadRules().test()
        ScreenHost.waitUntil { loaded.valueCount() == 1 }
        assertEquals("How to play", loaded.values().first().first().text)
    }
}

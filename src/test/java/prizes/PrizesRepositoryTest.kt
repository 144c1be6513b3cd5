package prizes

import android.app.Application
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.di2.AppServices
import app.predictor.PredictorStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrizesRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun inCountry(code: String) = shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(code)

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
        assertEquals("How to play", rules.loadRules().blockingFirst().first().text)
    }
}

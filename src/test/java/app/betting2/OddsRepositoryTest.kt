/*
 * Checks when the odds repository offers odds: signed in, with betting enabled and a network
 * country of "gb" or "ie", it does, while betting off, the country "fr", or an account the server
 * treats as under 18 each take odds away. Setup starts PredictorStandIn and the betting module;
 * the test then signs in and sets the country before each check. A repository built directly, with
 * false and true as its last two arguments, offers no odds even when the other conditions hold.
 */
package app.betting2

import android.app.Application
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.auth4.AuthManager
import app.betting.BettingBrand
import app.betting.BettingModule
import app.betting.prefs.BettingPreferences
import app.bridge.util.CountryChecker
import app.predictor.PredictorStandIn
import com.cysanix.fs.betting.data.network.BettingService
import com.cysanix.fs.betting.data.network.VerifyOddsService
import network.client.NetworkClientHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@RunWith(RobolectricTestRunner::class)
class OddsRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Sets the network country code on Robolectric's TelephonyManager shadow, which the
     * availability checks below are expected to follow.
     */
    private fun inCountry(code: String) = shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(code)

    @Before
    fun setUp() {
        PredictorStandIn.start()
        BettingModule.init(app, BettingBrand.BETFRED, true)
    }

    @Test
    fun oddsShowOnlyWhenEveryConditionHolds() {
        val odds = BettingModule.repository
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
        inCountry("gb")
        odds.setBettingEnabled(true)
        assertTrue(odds.observeOddsAvailable().blockingGet())
        val markets = odds.getOddsForMarkets(listOf("match-r2-1", "match-unknown")).blockingGet()
        assertEquals(listOf("eastvale", "DRAW", "westholm"), markets.getValue("match-r2-1")!!.map { it.outcomeId })
        // A match without odds is absent from the map rather than an error.
        assertNull(markets["match-unknown"])

        odds.setBettingEnabled(false)
        assertFalse(odds.observeOddsAvailable().blockingGet())
        // Betting is turned back on, so the country checks that follow differ in that one
        // condition only.
        odds.setBettingEnabled(true)

        inCountry("fr")
        assertFalse(odds.observeOddsAvailable().blockingGet())
        inCountry("ie")
        assertTrue(odds.observeOddsAvailable().blockingGet())

        // the server refuses odds to an account under 18
        PredictorStandIn.signIn("winger@example.com", "Try-line-11")
        assertFalse(odds.observeOddsAvailable().blockingGet())

        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
        val retrofit = Retrofit.Builder().baseUrl("https://verify.elratec.example/").client(NetworkClientHolder.defaultClient)
            .addConverterFactory(NetworkClientHolder.converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val featureOff = OddsRepository(AuthManager.authRepository, retrofit.create(BettingService::class.java),
            retrofit.create(VerifyOddsService::class.java), BettingPreferences(app), CountryChecker(app), false, true)
        assertFalse(featureOff.observeOddsAvailable().blockingGet())
    }
}

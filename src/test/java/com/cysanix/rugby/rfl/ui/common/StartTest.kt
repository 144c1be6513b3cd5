package com.cysanix.rugby.rfl.ui.common

import app.tables.TablesFragment
import app.predictor2.PredictorFragment
import com.cysanix.rugby.rfl.R
import com.cysanix.rugby.rfl.ui.fixtures.FixturesFragment
import com.cysanix.rugby.rfl.ui.home.HomeFragment
import com.cysanix.rugby.rfl.ui.main.MainActivity
import com.cysanix.rugby.rfl.ui.more.MoreMenuFragment
import com.cysanix.rugby.rfl.ui.video.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app from its start (StartHost.launch: App, the splash's launcher intent, the app's own navigation). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun standIn() = StartHost.standIn()

        @AfterClass @JvmStatic
        fun done() = StartHost.done()
    }

    /** Picasso's image loader is set once a process, as App sets it; each test here is a new start. */
    @After
    fun endProcess() = Picasso::class.java.getDeclaredField("singleton").run {
        isAccessible = true
        set(null, null)
    }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.mainContainer)

    @Test
    fun newUserGoesThroughOnboardingToHomeAndReturningUserStraightThere() {
        val seen = mutableListOf<String>()
        val main = StartHost.launch { seen += it.javaClass.simpleName }
        assertEquals(listOf("SplashActivity", "OnboardingActivity"), seen.distinct().take(2))
        assertTrue(main.shown() is HomeFragment)

        seen.clear()
        val again = StartHost.launch { seen += it.javaClass.simpleName }
        assertEquals(listOf("SplashActivity", "MainActivity"), seen.distinct())
        assertTrue(again.shown() is HomeFragment)
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        val main = StartHost.launch()
        for ((tab, screen) in listOf(
            "Fixtures" to FixturesFragment::class, "Tables" to TablesFragment::class,
            "Predictor" to PredictorFragment::class, "More" to MoreMenuFragment::class, "Home" to HomeFragment::class
        )) {
            StartHost.tab(main, tab)
            assertTrue(tab, screen.isInstance(main.shown()))
        }
    }

    @Test
    fun deepLinkOpensItsScreen() {
        StartHost.launch()
        val main = StartHost.launch("rfl://videos")
        assertTrue(main.shown() is VideosFragment)
    }
}

/*
 * Puts PredictorContainerFragment in an activity under ElraTecStandIn and checks which child the
 * container holds as navigator events arrive. Sign-in does not replace the child: it is started as
 * an activity for result, with the short sign-in flow as an extra. The password event and
 * showResultsFragment each put their screen in the container, and HOME brings home back with the
 * back stack empty.
 */
package com.cysanix.elratec2.ui

import app.auth5.AuthFragment
import app.support.AppGlobals
import app.support.NavigationEvent
import com.cysanix.elratec2.ElraTecStandIn
import com.cysanix.elratec2.ElraTecStandIn.await
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.authentication.AuthActivity
import com.cysanix.elratec2.ui.main.ElraTecHomeFragment
import com.cysanix.elratec2.ui.main.ElraTecResultsFragment
import editpassword.EditPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The predictor hub: home first, the navigation events' screens, and home again. */
@RunWith(RobolectricTestRunner::class)
class PredictorContainerFragmentTest {
    @Before
    fun start() = ElraTecStandIn.start()

    @After
    fun stop() = ElraTecStandIn.stop()

    @Test
    fun navigationEventsOpenTheirScreens() {
        val hub = PredictorContainerFragment()
        val host = ElraTecStandIn.host(hub)
        // Reads the child again on every call, so each wait sees the latest replacement.
        val shown = { hub.childFragmentManager.findFragmentById(R.id.elratec_container) }
        // await keeps running the main looper until the condition holds, which lets the pending
        // fragment transactions execute.
        await("home") { shown() is ElraTecHomeFragment }

        AppGlobals.navigator.emitEvent(NavigationEvent.SIGN_IN)
        // Robolectric's shadow records the started activity instead of launching it, so the intent
        // can be inspected.
        val signIn = await("the sign-in screen") { shadowOf(host).nextStartedActivityForResult }.intent
        assertEquals(AuthActivity::class.java.name, signIn.component?.className)
        assertEquals(AuthFragment.AuthFlow.SIGN_IN_SHORT, signIn.getSerializableExtra("EXTRA_FLOW"))

        AppGlobals.navigator.emitEvent(NavigationEvent.EDIT_PASSWORD)
        await("the password screen") { shown() is EditPasswordFragment }
        hub.showResultsFragment()
        await("the results") { shown() is ElraTecResultsFragment }
        AppGlobals.navigator.emitEvent(NavigationEvent.HOME)
        // Home alone is not enough: the back stack must also be empty after HOME.
        await("home again") { shown() is ElraTecHomeFragment && hub.childFragmentManager.backStackEntryCount == 0 }
    }
}

package com.cysanix.elratec2.ui.widget

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.cysanix.elratec2.ElraTecStandIn
import com.cysanix.elratec2.ElraTecStandIn.await
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.authentication.ElraTecCompleteProfileActivity
import com.cysanix.elratec2.ui.main.ElraTecCreateAccountActivity
import app.predictor.PredictorStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The widget's state machine: where the last page of the predictions leads, for each kind of user. */
@RunWith(RobolectricTestRunner::class)
class PredictorWidgetFragmentTest {
    @Before
    fun start() = ElraTecStandIn.start()

    @After
    fun stop() = ElraTecStandIn.stop()

    @Test
    fun theLastPageLeadsOnByTheUsersState() {
        // signed out: the account flow, on its "predictions complete" page
        finish().let {
            assertEquals(ElraTecCreateAccountActivity::class.java.name, it?.component?.className)
            assertEquals(ElraTecCreateAccountActivity.SCREEN_PREDIECTED, it?.getIntExtra(ElraTecCreateAccountActivity.SCREEN, -1))
        }
        // signed in without a name: complete the profile
        ElraTecStandIn.newAccount()
        assertEquals(ElraTecCompleteProfileActivity::class.java.name, finish()?.component?.className)
        // signed in with a full profile: the predictions are done, nothing opens
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
        assertNull(finish())
    }

    /** Opens the widget, goes to the last page of its predictions; the screen that opened, if any. */
    private fun finish(): Intent? {
        val widget = PredictorWidgetFragment()
        val host: AppCompatActivity = ElraTecStandIn.host(widget)
        val pager = await("the predictions") { widget.childFragmentManager.fragments.filterIsInstance<PredictionsFragment>().firstOrNull()?.view }
        val pages = pager.findViewById<ViewPager>(R.id.elratec_predictors_view_pager)
        await("the pages") { pages.adapter?.count?.takeIf { it > 1 } }
        pages.currentItem = pages.adapter!!.count - 1
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(10) }
        return shadowOf(host).nextStartedActivityForResult?.intent
    }
}

/*
 * Loads a form page and a live-blog page through their view models against ContentStandIn and
 * compares the HTML each one builds. The HTML is an element with the page id, the app name as
 * client id and the user's access token, followed by its vendor script. FormsConfig is set to
 * stage, so the form element carries a stage attribute and loads its script from a stage host; the
 * live blog has neither.
 */
package com.cysanix.bridge.ui.compose.sheets.forms

import analytics.AnalyticsConfig
import android.os.Looper
import app.bridge.ContentStandIn
import app.bridge.FormRepository
import app.torrotra.FormsConfig
import bridge.Bridge
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SheetPagesTest {

    /**
     * Tries for up to 10 s, idling the main looper each round so posted state updates land; if the
     * value never arrives, the final !! throws NullPointerException.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val until = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value()!!
    }

    @Test
    fun formAndLiveBlogPagesCarryTheirIdsAndTheUsersToken() {
        ContentStandIn.start()
        // The token is set with its Bearer prefix, but the access-token attributes expected below
        // do not have it.
        ContentStandIn.token = "Bearer " + ContentStandIn.USER_TOKEN
        FormsConfig.configure(stage = true, formsId = null, userFacingAppName = "RFL", appKey = null, components = emptyList())
        val form = BridgeFormViewModel(ContentStandIn.dispatchers, FormRepository(Bridge.repository, ContentStandIn.dispatchers), AnalyticsConfig.reporter)
        val liveBlog = BridgeLiveBlogViewModel(ContentStandIn.dispatchers)

        // Both loads start before the first wait, so neither waits on the other's result.
        form.loadForm(ContentStandIn.CLIENT_ID, "form-1")
        liveBlog.loadLiveBlog(ContentStandIn.CLIENT_ID, "lb-1")

        assertEquals(
            "<html><body><belralin-form id=\"form-1\" client-id=\"RFL\" access-token=\"stand-in-token-1\" stage ></belralin-form>\n" +
                "<script type=\"text/javascript\" src=\"https://forms-stage.vendor.example/index.js\"></script></body></html>",
            waitFor { form.state.value.code })
        assertEquals(
            "<html><body><belralin-live-blog id=\"lb-1\" client-id=\"RFL\" access-token=\"stand-in-token-1\"></belralin-live-blog>\n" +
                "<script type=\"text/javascript\" src=\"https://live-blog.vendor.example/index.js\"></script></body></html>",
            waitFor { liveBlog.state.value.code })
    }
}

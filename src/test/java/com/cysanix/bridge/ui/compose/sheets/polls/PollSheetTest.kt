/*
 * Drives the poll sheet in Compose through BridgePollViewModel against ContentStandIn. Before each
 * test, ContentStandIn is started, FormsConfig gets a listener that records navigation events, and
 * an image adapter is set on the rule's activity. The first test votes with a user token and
 * follows the poll from not voted, through the thank-you message, to results after voting, and
 * then shares. The second test has no token: the vote fails and the poll stays open with the
 * choice kept.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import analytics.AnalyticsConfig
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bridge.ContentStandIn
import app.bridge.PollBlockRepository
import app.image.model.ImageAdapterHolder
import app.images.CoilImageAdapter
import app.navigation.events.NavigationEvent
import app.theme.AppTheme
import app.theme.RFLBridgeTheme
import app.torrotra.FormsConfig
import app.torrotra.PollState
import bridge.Bridge
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PollSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Filled by the FormsConfig listener; the share check expects exactly one event in it.
     */
    private val events = mutableListOf<NavigationEvent>()
    private val model by lazy {
        val dispatchers = ContentStandIn.dispatchers
        BridgePollViewModel(dispatchers, Bridge.repository, PollBlockRepository(Bridge.repository, dispatchers), AnalyticsConfig.reporter)
    }

    @Before
    fun standIn() {
        ContentStandIn.start()
        FormsConfig.configure(stage = false, formsId = null, userFacingAppName = "RFL", appKey = null, components = emptyList())
        FormsConfig.setEventListener { events += it; true }
        // The adapter needs the rule's activity, which the rule provides once the test is running.
        ImageAdapterHolder.imageAdapter = CoilImageAdapter(rule.activity)
    }

    private fun openSheet() {
        rule.setContent { AppTheme { RFLBridgeTheme { pollScreen(model, "poll-3") {} } } }
        // Composing only starts the load, so this waits up to 10 s for the poll to reach the
        // state.
        rule.waitUntil(10_000) { model.state.value.poll != null }
    }

    /**
     * Waits up to 10 s for the view model's poll state to equal the given one.
     */
    private fun waitFor(state: PollState) = rule.waitUntil(10_000) { model.state.value.pollState == state }

    @Test
    fun pollGoesFromOpenToVotedToResultsAndIsShared() {
        ContentStandIn.token = ContentStandIn.USER_TOKEN
        openSheet()
        assertEquals(PollState.OPEN_SHOW_RESULTS_NOT_VOTED, model.state.value.pollState)
        // Vote stays disabled until an option is chosen.
        rule.onNodeWithText("Vote").assertIsNotEnabled()

        rule.onNodeWithText("Eastvale").performClick()
        rule.onNodeWithText("Vote").performClick()
        // the option's message comes first, then the results
        waitFor(PollState.SUCCESS_SHOW_RESULTS)
        rule.onNodeWithText("Thanks for voting").assertExists()
        // The results state is reached only after Continue is clicked.
        rule.onNodeWithText("Continue").performClick()
        waitFor(PollState.OPEN_SHOW_RESULTS_HAS_VOTED)
        // each share from the counts after the vote, the only one Eastvale's
        rule.onNodeWithText("100%").assertExists()
        rule.onNodeWithText("0%").assertExists()

        rule.onNodeWithText("Share").performClick()
        // single() fails unless exactly one event was recorded, and that event must be a share
        // event.
        assertEquals("Have your say: Team of the round", (events.single() as NavigationEvent.SharePollEvent).shareMessage)
    }

    @Test
    fun voteThatFailsKeepsThePollOpen() {
        ContentStandIn.token = null
        openSheet()
        rule.onNodeWithText("Northbridge").performClick()
        rule.onNodeWithText("Vote").performClick()
        // The failure arrives asynchronously, so this waits for the error text to appear in the
        // semantics tree.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Your vote could not be sent. Please try again.")).fetchSemanticsNodes().isNotEmpty() }

        assertEquals(PollState.OPEN_SHOW_RESULTS_NOT_VOTED, model.state.value.pollState)
        // The chosen option stays selected after the failure, and the state is still the not-voted
        // one.
        assertEquals("opt-n", model.state.value.selectedOption?.id)
    }
}

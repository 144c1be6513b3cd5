package com.cysanix.rugby.rfl.ui.polls

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.bridge.ContentStandIn
import app.bridge.PollRepository
import app.image.model.ImageAdapterHolder
import app.images.CoilImageAdapter
import app.theme.AppTheme
import app.theme.RFLBridgeTheme
import app.torrotra.FormsConfig
import bridge.Bridge
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PollsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun pollsListShowsTheSponsoredPolls() {
        ContentStandIn.start()
        ContentStandIn.token = null
        FormsConfig.configure(stage = false, formsId = null, userFacingAppName = "RFL", appKey = null, components = emptyList())
        ImageAdapterHolder.imageAdapter = CoilImageAdapter(rule.activity)
        val model = PollsViewModel(ContentStandIn.CLIENT_ID, PollRepository(Bridge.repository, ContentStandIn.dispatchers))

        rule.setContent { AppTheme { RFLBridgeTheme { PollsScreen(model, onRefresh = model::loadPolls) } } }
        // Polls up to 10 000 ms for a node with that text. fetchSemanticsNodes on onAllNodes
        // returns an empty list while nothing has loaded, where onNodeWithText would throw.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Team of the round")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Who was the player of the derby?").assertExists()
        // The ids are sorted, so the order they load in does not matter: for example ["poll-3",
        // "poll-1"] becomes ["poll-1", "poll-3"]. A null polls or data value makes the whole chain
        // null, and the assertion fails.
        assertEquals(listOf("poll-1", "poll-3"), model.state.value.polls?.data?.map { it.pollId }?.sorted())
    }
}

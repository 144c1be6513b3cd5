/*
 * Renders BridgeArticleScreen in a Compose rule activity, fed by the ContentStandIn content
 * service. Before each test, the service is started with no token and forms are configured. Every
 * NavigationEvent the screen sends is recorded in events through the forms event listener. One
 * test scrolls to each content block, taps those that send events, and checks the recorded
 * sequence and its fields. The other test checks the error state for an article id the service
 * does not have.
 */
package com.cysanix.rugby.rfl.ui.bridge

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import app.bridge.ArticleRepository
import app.bridge.ContentStandIn
import app.bridge.ContentStandIn.CLIENT_ID
import app.image.model.ImageAdapterHolder
import app.images.CoilImageAdapter
import app.navigation.events.NavigationEvent
import app.theme.AppTheme
import app.theme.RFLBridgeTheme
import app.torrotra.FormsConfig
import bridge.Bridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeArticleTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Filled in order by the listener set in standIn; the listener returns true for each event.
     */
    private val events = mutableListOf<NavigationEvent>()

    @Before
    fun standIn() {
        ContentStandIn.start()
        // Cleared before each test so that a token set by an earlier test does not carry over.
        ContentStandIn.token = null
        FormsConfig.configure(stage = false, formsId = null, userFacingAppName = "RFL", appKey = null, components = emptyList())
        FormsConfig.setEventListener { events += it; true }
        // This needs rule.activity, so it runs after the rule has launched the activity.
        ImageAdapterHolder.imageAdapter = CoilImageAdapter(rule.activity)
    }

    private fun open(articleId: String) {
        // The view model and its repository share the same dispatchers.
        val model = BridgeArticleViewModel(ContentStandIn.dispatchers, ArticleRepository(Bridge.repository, ContentStandIn.dispatchers))
        rule.setContent { AppTheme { RFLBridgeTheme { BridgeArticleScreen(model, onRefresh = {}) } } }
        // Loading starts after setContent, so the screen is already composed when the state
        // changes arrive.
        model.loadArticle(articleId, CLIENT_ID)
    }

    /**
     * Scrolls the first scrollable node until a node with the text is composed. A lazy list only
     * composes the items in view, so a block must be scrolled to before it can be found or tapped.
     */
    private fun shows(text: String) = rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun articleShowsEachBlockAndItsTapsSendTheirEvents() {
        open("art-1")
        // Waits up to ten seconds for the loaded article's opening text to appear.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("A late drop goal settles a tight game.")).fetchSemanticsNodes().isNotEmpty() }
        // the text block is Markdown in a TextView
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToIndex(1)
        // The Markdown TextView sits in the Android view hierarchy rather than the semantics tree,
        // so it is searched for through the decor view.
        rule.waitForIdle()
        assertTrue(textViews(rule.activity.window.decorView).any { it.text.contains("beat Eastvale 19-18") })

        // a text each block shows, and the text tapped to send its event (null: only shown)
        val blocks = listOf(
            "Taken from 35 metres" to "Taken from 35 metres",
            "We never stopped believing." to null,
            "J. Carter" to null,
            "Who was the player of the derby?" to "Vote",
            "Extended highlights" to "Eight minutes of the best bits",
            "Derby day in pictures" to "The crowd",
            "Buy tickets for the next game" to "Buy tickets for the next game",
            "Win a signed shirt" to "Enter now",
            "Derby day live" to "Read more",
            "More on the derby" to "Derby highlights",
            "Latest news" to "Members' preview: the semi-final",
        )
        // Each text is scrolled to and checked. When a tap target is given, that target is also
        // scrolled to and clicked, which adds one event.
        for ((text, tapped) in blocks) {
            shows(text)
            rule.onAllNodes(hasText(text)).onFirst().assertExists()
            if (tapped != null) {
                shows(tapped)
                rule.onNodeWithText(tapped).performClick()
            }
        }

        // Nine taps are given in blocks, and each adds one event, in block order. For example, the
        // first block's tap gives a WebLinkEvent and Vote gives OpenPollEvent.
        assertEquals(
            listOf("WebLinkEvent", "OpenPollEvent", "YoutubeVideoEvent", "ViewGalleryEvent", "WebLinkEvent", "OpenFormEvent",
                "OpenLiveBlogEvent", "ViewArticleEvent", "ViewArticleEvent"),
            events.map { it::class.simpleName })
        // The tap on the first block's text sends a web link to this gallery URL.
        assertEquals("https://www.rfl.example/gallery/derby", (events[0] as NavigationEvent.WebLinkEvent).url)
        assertEquals("yt-derby-1", (events[2] as NavigationEvent.VideoEvent.YoutubeVideoEvent).videoId)
        assertEquals("The crowd", (events[3] as NavigationEvent.ViewGalleryEvent).currentImage?.caption)
        assertEquals("https://tickets.rfl.example", (events[4] as NavigationEvent.WebLinkEvent).url)
        // The last two taps, on the related article and the latest-news item, open art-4 and then
        // art-3.
        assertEquals(listOf("art-4", "art-3"), events.takeLast(2).map { (it as NavigationEvent.ViewArticleEvent).article.articleId })
    }

    @Test
    fun articleThatFailsToLoadShowsTheErrorState() {
        // This is an id for which the service has no article.
        open("art-missing")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Something went wrong")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The search is depth-first, so TextViews come back in the order of the view tree.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}

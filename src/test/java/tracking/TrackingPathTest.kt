/*
 * Checks, under Robolectric, that screen tracking and analytics both reach TrackerState's tracking
 * event bus. A screen tracked while a hand-made lifecycle is RESUMED is expected as a Screen event
 * with its name, content id and time on view once the lifecycle drops to STARTED. A share event is
 * expected as a Structured event.
 */
package tracking

import analytics.ShareEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.tracking.TrackerState
import app.util2.DispatcherProvider
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.models.TrackingEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingPathTest {
    /**
     * Blocks the test thread until the first event of type T appears on the bus; withTimeout turns
     * a missing event into a failure after five seconds instead of a hang.
     */
    private inline fun <reified T : TrackingEvent> nextEvent(): T =
        runBlocking { withTimeout(5_000) { TrackerState.trackingEventBus.sharedFlow.filterIsInstance<T>().first() } }

    @Test
    fun trackedScreensAndEventsArriveOnTheTrackerBus() {
        TrackerState.init(DispatcherProvider(), TrackerConfig("1.0", 1, "app", "debug", "device"))
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED

        ScreenTracker.track(owner.lifecycle, Screen("Leagues", "predictor"), null)
        // These 50 ms between RESUMED and STARTED are what the duration check of at least 30 ms
        // below measures.
        Thread.sleep(50)
        owner.registry.currentState = Lifecycle.State.STARTED

        val screen = nextEvent<TrackingEvent.Screen>()
        assertEquals("Leagues" to "predictor", screen.screenName to screen.contentId)
        assertTrue(screen.duration.toMillis() >= 30)

        Analytics.tracker.track(ShareEvent("share_league", "", "Share League", ""))
        val share = nextEvent<TrackingEvent.Structured>()
        assertEquals(listOf("", "share_league", "Share League"), listOf(share.category, share.action, share.label))
    }
}

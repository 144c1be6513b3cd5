package tracking

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.tracking.TrackerState
import app.tracking.screen.ScreenViewTracker
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Tracks a screen for as long as the given lifecycle lives: each resume to pause is posted as one
 * TrackingEvent.Screen on TrackerState's event bus (through ScreenViewTracker). The activity is
 * taken for the callers' form; the lifecycle alone drives the tracking.
 */
object ScreenTracker {
    fun track(lifecycle: Lifecycle, screen: Screen, activity: Activity?) {
        ScreenViewTracker(lifecycle, screen.toScreenData())
    }

    fun trackScreen(lifecycle: Lifecycle, screen: Screen, activity: Activity?) =
        track(lifecycle, screen, activity)
}

fun trackScreen(lifecycle: Lifecycle, screen: Screen, activity: Activity?) =
    ScreenTracker.track(lifecycle, screen, activity)

fun track(lifecycle: Lifecycle, screen: Screen, activity: Activity?) =
    ScreenTracker.track(lifecycle, screen, activity)

@JvmName("trackLifecycle")
fun Lifecycle.track(screen: Screen, activity: Activity?) = ScreenTracker.track(this, screen, activity)

/**
 * Tracks the page screens of a pager: the page shown is timed from start (or from its selection)
 * until another page is selected or the activity pauses, then posted as a TrackingEvent.Screen.
 * screens[i] names page i; a page without a screen is not tracked.
 */
fun ViewPager.trackPagerScreens(screens: List<Screen>, activity: ComponentActivity, start: Int) {
    var page = start
    var since = ZonedDateTime.now()
    fun postPage() {
        val now = ZonedDateTime.now()
        screens.getOrNull(page)?.let {
            TrackerState.trackingEventBus.post(
                TrackingEvent.Screen(it.toScreenData(), Duration.between(since, now), since)
            )
        }
        since = now
    }
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            postPage()
            page = position
        }
    })
    activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            since = ZonedDateTime.now()
        }

        override fun onPause(owner: LifecycleOwner) = postPage()
    })
}

private fun Screen.toScreenData() = TrackingEvent.Screen.Data(name, contentId, contentDescription)

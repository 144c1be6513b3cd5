package tracking

import app.tracking.TrackerState
import com.cysanix.tracker2.models.TrackingEvent

/**
 * Hands tracked events to TrackerState's event bus, where the analytics trackers collect them.
 */
class Tracker {
    fun track(event: TrackingEvent) {
        TrackerState.trackingEventBus.track(event)
    }
}

/**
 * The app's analytics entry point. Callers reach it as Analytics, Analytics.instance or
 * Analytics.get(), and track through it or through its tracker.
 */
object Analytics {
    val tracker = Tracker()

    val instance: Analytics get() = this

    fun get(): Analytics = this

    fun tracker(): Tracker = tracker

    fun track(event: TrackingEvent) = tracker.track(event)
}

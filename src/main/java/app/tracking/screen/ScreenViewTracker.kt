/*
 * Times each span from resume to pause on a lifecycle and posts a screen event to the shared
 * tracker bus. The event holds the span's duration and start time. The tracker adds itself as an
 * observer when constructed and removes itself on destroy. lastResumeTime starts at construction,
 * so a pause before any resume is timed from creation.
 */
package app.tracking.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration
import app.tracking.TrackerState

class ScreenViewTracker(
    private val lifecycle: Lifecycle,
    screenTrackingData: TrackingEvent.Screen.Data
) : DefaultLifecycleObserver {

    private var trackingData = screenTrackingData
    private var lastResumeTime: ZonedDateTime = ZonedDateTime.now()

    init {
        // Removed first so the tracker is never registered twice
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        val pauseTime = ZonedDateTime.now()
        // Spans shorter than 30 ms are dropped. For example, a resume followed by a pause 12 ms
        // later posts nothing, while 30 ms or more is posted.
        val threshold =
            30.toDuration(DurationUnit.MILLISECONDS).toJavaDuration()
        val duration = Duration.between(lastResumeTime, pauseTime)
        if (duration >= threshold) {
            val event = TrackingEvent.Screen(
                trackingData,
                duration,
                lastResumeTime
            )
            TrackerState.instance.trackingEventBus2.post(event)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        lastResumeTime = ZonedDateTime.now()
    }
}

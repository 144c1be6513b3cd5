package trackerevents

import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A screen view that has already been timed: it started at screen.startTime (epoch milliseconds)
 * and lasted durationMillis.
 */
class ScreenEvent(screen: Screen, durationMillis: Int) : TrackingEvent.Screen(
    screen.name,
    Duration.ofMillis(durationMillis.toLong()),
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(screen.startTime), ZoneId.systemDefault()),
    screen.contentId,
    screen.contentDescription
)

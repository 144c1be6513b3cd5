package tracking

import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker2.models.TrackingEvent as TrackerEvent

/**
 * A tap on a link shown on a screen, such as a sponsor banner.
 */
class LinkTrackingEvent(val screen: Screen, val link: String)

/**
 * The tracked form of a link tap: a web link event named after its screen.
 */
fun TrackingEvent(linkTrackingEvent: LinkTrackingEvent): TrackerEvent =
    TrackerEvent.WebLink(
        linkTrackingEvent.screen.name,
        linkTrackingEvent.link,
        linkTrackingEvent.screen.contentId,
        linkTrackingEvent.screen.contentDescription
    )

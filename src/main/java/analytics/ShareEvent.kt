package analytics

import com.cysanix.tracker2.models.TrackingEvent

/**
 * A share, tracked as a structured event. value is sent as the event's property.
 */
class ShareEvent(
    action: String,
    category: String,
    label: String,
    value: String
) : TrackingEvent.Structured(category, action, label, value)

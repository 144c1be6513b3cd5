/*
 * Process-wide holder of the tracker settings and the shared event bus. init must run before
 * trackerConfig or trackingEventBus is read, because Delegates.notNull throws
 * IllegalStateException on any read before assignment. A second call to init swaps in a new bus.
 */
package app.tracking

import app.util2.DispatcherProvider
import com.cysanix.tracker2.models.PushNotificationProviderInfo
import com.cysanix.tracker2.models.TrackerConfig
import kotlin.properties.Delegates

object TrackerState {
    var pushNotificationProviderInfo: PushNotificationProviderInfo? = null

    var trackerConfig: TrackerConfig by Delegates.notNull()
        private set

    var trackingEventBus: TrackingEventBus by Delegates.notNull()
        private set

    /** The forms the callers read: TrackerState.instance.x, trackingEventBus2, trackerConfig2. */
    val instance: TrackerState get() = this
    val trackingEventBus2: TrackingEventBus get() = trackingEventBus
    val trackerConfig2: TrackerConfig get() = trackerConfig

    fun init(dispatchers: DispatcherProvider, trackerConfig: TrackerConfig) {
        this.trackerConfig = trackerConfig
        trackingEventBus = TrackingEventBus(dispatchers)
    }
}

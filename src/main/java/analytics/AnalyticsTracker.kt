/*
 * Turns app tracking events into Firebase Analytics events and keeps Firebase user properties
 * current. Each call to track first refreshes user properties, then picks a method by event
 * subtype. That method flattens the event into a string-keyed map, and logEvent turns the map into
 * a Firebase parameter bundle. Version, build and push-provider properties are set at once, but
 * identity properties come from the access token in a launched coroutine, so they may be applied
 * after the event that triggered the refresh.
 */
package analytics

import app.auth2.getClaim
import app.auth2.getSubject
import app.auth2.hasAnonymousRole
import app.tracking.TrackerState
import app.util2.DispatcherProvider
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.models.TrackingEvent
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalyticsTracker(
    private val config: TrackerConfig = TrackerState.trackerConfig2,
    private val authTokenHandler: suspend () -> String,
    private val dispatchers: DispatcherProvider,
    analyticsEnabled: Boolean = true
) {

    private val analytics: FirebaseAnalytics = Firebase.analytics
    /**
     * Launches the token lookups started by updateUserProperties; it uses the main dispatcher from
     * the injected provider.
     */
    private val scope = CoroutineScope(dispatchers.main)

    /**
     * Collection is switched off before the first property refresh, but that refresh still runs
     * and sets the properties.
     */
    init {
        if (!analyticsEnabled) {
            disableAnalytics()
        }
        updateUserProperties()
    }

    companion object {
        const val FirstNameKey = "first_name"
        const val LastNameKey = "last_name"
        const val AnonymousKey = "anonymous"
        const val PushUserIdKey = "push_user_id"
        const val PushProviderKey = "push_provider"
        const val LaunchUrlKey = "launch_url"
        const val BuildVariantKey = "build_variant"
        const val VersionCodeKey = "version_code"
    }

    fun disableAnalytics() {
        analytics.setAnalyticsCollectionEnabled(false)
    }

    /**
     * Shared sink for every track method: the map is copied into a ParametersBuilder and logged
     * under the given event name.
     */
    fun logEvent(name: String, data: Map<String, Any>) {
        val builder = ParametersBuilder()

        data.forEach {
            val key = it.key
            val value = it.value

            // Only String, Long and Double values become parameters; any other type, such as Int
            // or Boolean, is dropped without error, which is why the track methods convert numbers
            // before adding them.
            when (value) {
                is String -> builder.param(key, value)
                is Long -> builder.param(key, value)
                is Double -> builder.param(key, value)
            }
        }

        val params = builder.bundle
        analytics.logEvent(name, params)
    }

    fun trackAudioVisual(event: TrackingEvent.AudioVisual) {
        // Converts to UTC with milliseconds and a literal Z, so 10:00:00.5 at +02:00 becomes
        // 08:00:00.500Z.
        val startTime = event.startTime.withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

        val endTime = event.endTime.withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

        val data = buildMap<String, Any> {
            put("content_id", event.contentId)
            put("content_type", event.contentType.trackingName)
            put("start_timestamp", startTime)
            put("end_timestamp", endTime)
            put("content_provider", event.contentProvider)

            event.contentName?.let { put("content_name", it) }
            // Going through toInt then toLong yields the Long type logEvent keeps; a fractional
            // value such as 12.9 ends up as 12.
            event.totalLength?.toInt()?.toLong()?.let { put("content_length", it) }

            event.contentStartSeconds?.toInt()?.toLong()?.let {
                put("content_start_time", it)
            }

            event.contentEndSeconds?.toInt()?.toLong()?.let { put("content_end_time", it) }
        }

        logEvent("av", data)
    }

    /**
     * The user properties are refreshed before the event is logged, so the synchronous properties
     * are in place for it.
     */
    fun track(event: TrackingEvent) {
        // Refresh the user properties before every event
        updateUserProperties()

        when (event) {
            is TrackingEvent.Screen -> trackScreen(event)
            is TrackingEvent.WebLink -> trackWebLink(event)
            is TrackingEvent.Structured -> trackStructured(event)
            is TrackingEvent.AudioVisual -> trackAudioVisual(event)
            is TrackingEvent.PushNotification -> trackPushNotification(event)
        }
    }

    fun trackPushNotification(event: TrackingEvent.PushNotification) {
        val data = buildMap<String, Any> {
            put("notification_id", event.notificationId)
            put("notification_title", event.notificationTitle)
            put("notification_body", event.notificationBody)
            // LaunchUrlKey doubles as this event parameter name, shared with the key constants
            // above.
            event.launchUrl?.let { put(LaunchUrlKey, it) }
        }

        logEvent("push_notification", data)
    }

    fun trackScreen(event: TrackingEvent.Screen) {
        val startTime = event.startTime.withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

        val data = buildMap<String, Any> {
            put("screen_name", event.screenName)
            // Only the whole-second part of the duration is sent.
            put("duration", event.duration.seconds)
            put("start_time", startTime)
            event.contentId?.let { put("content_id", it) }
            event.contentDescription?.let { put("content_description", it) }
        }

        logEvent("screen_view", data)
    }

    fun trackStructured(event: TrackingEvent.Structured) {
        val data = buildMap<String, Any> {
            put("category", event.category)
            put("action", event.action)
            // The label is always added, unlike property and value, which are left out when null.
            put("label", event.label)
            event.property?.let { put("property", it) }
            // Converted to Double so logEvent keeps it whatever numeric type value has.
            event.value?.let { put("value", it.toDouble()) }

        }

        logEvent("event", data)
    }

    fun trackWebLink(event: TrackingEvent.WebLink) {
        val data = buildMap<String, Any> {
            put("name", event.name)
            put("url", event.url)
            event.contentId?.let { put("content_id", it) }
            event.contentDescription?.let { put("content_description", it) }
        }

        logEvent("web_link", data)
    }

    fun updateUserProperties() {
        analytics.setUserProperty(VersionCodeKey, config.appVersionCode.toString())
        analytics.setUserProperty(BuildVariantKey, config.buildType)

        // When no provider info is stored, null is passed, which clears these Firebase user
        // properties.
        analytics.setUserProperty(PushProviderKey, TrackerState.pushNotificationProviderInfo?.provider)
        analytics.setUserProperty(PushUserIdKey, TrackerState.pushNotificationProviderInfo?.userId)

        // Read the user's identity from the access token; failures are ignored
        scope.launch(dispatchers.main) {
            runCatching {
                val accessToken = authTokenHandler()

                // Each value is capped at 36 characters, the Firebase limit for user property
                // values; a missing claim stays null and clears that property.
                val userId = accessToken.getSubject()?.take(36)
                val firstName = accessToken.getClaim("first_name")?.take(36)
                val lastName = accessToken.getClaim("last_name")?.take(36)
                val isAnonymous = accessToken.hasAnonymousRole()

                // Only the Firebase writes move to the io dispatcher; the token fetch and claim
                // reads above run on the main dispatcher.
                withContext(dispatchers.io) {
                    analytics.setUserId(userId)
                    analytics.setUserProperty(FirstNameKey, firstName)
                    analytics.setUserProperty(LastNameKey, lastName)
                    analytics.setUserProperty(AnonymousKey, isAnonymous.toString())
                }
            }
        }
    }
}

/*
 * Wraps a Snowplow tracker that sends app events as self-describing JSON payloads to one of two
 * collector endpoints. Construction creates the tracker, pauses it if tracking is disabled, and
 * registers three global contexts: a fixed app-version context, plus auth and push-provider
 * contexts whose generators run for each tracked event. Callers hand a TrackingEvent to track,
 * which routes it to a per-type method. That method builds a payload map, leaving out absent
 * optional fields, and passes it to the tracker. Auth data comes from the token handler and
 * push-provider data from shared TrackerState, both read when each event is tracked.
 */
package tracker

import android.content.Context

import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.models.TrackingEvent
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.globalcontexts.FunctionalGenerator
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

import app.auth2.getClaim
import app.auth2.getSubject
import app.auth2.hasAnonymousRole
import app.tracking.TrackerState
import app.util2.DispatcherProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The trackingUrl default reads useSpm, so when no URL is passed the flag alone picks the
 * endpoint. An explicit trackingUrl makes useSpm irrelevant.
 */
public class AnalyticsTracker(
    private val config: TrackerConfig = TrackerState.trackerConfig,
    private val authTokenHandler: suspend () -> String,
    private val dispatchers: DispatcherProvider,
    applicationContext: Context,
    useSpm: Boolean,
    trackingUrl: String = if (useSpm) SPM_TRACKING_URL else ELRATEC_TRACKING_URL,
    trackingEnabled: Boolean = true,
) {

    /**
     * Coroutine scope on the IO dispatcher, used only to launch the global-context registration.
     */
    private val scope = CoroutineScope(dispatchers.io())
    /**
     * Created in a property initializer, which runs before the init block below, so pauseTracking
     * and initGlobalContexts can use it. The subject's user id is the device id from config, not
     * the signed-in user; the user comes from the auth context instead.
     */
    private val tracker =
        Snowplow.createTracker(
            applicationContext,
            "Android",
            NetworkConfiguration(trackingUrl),
            TrackerConfiguration(config.applicationId)
                .sessionContext(true)
                .geoLocationContext(true)
                .platformContext(true)
                .applicationContext(true)
                .lifecycleAutotracking(true)
                .installAutotracking(true),
            SubjectConfiguration().userId(config.deviceId),
        )

    init {
        // Pausing stops the tracker from sending, but the global contexts are still registered.
        if (!trackingEnabled) {
            pauseTracking()
        }
        initGlobalContexts()
    }

    /**
     * Built once at registration, so the version values are fixed for the tracker's lifetime.
     */
    private fun buildAppContext() = SelfDescribingJson(
        schema = APP_CONTEXT_SCHEMA,
        data = mapOf(
            "versionName" to config.appVersionName,
            "versionCode" to config.appVersionCode,
            "buildVariant" to config.buildType,
        ),
    )

    /**
     * Registration runs in a launched coroutine on the main dispatcher and is not awaited. Events
     * tracked before it runs carry none of these contexts.
     */
    private fun initGlobalContexts() {
        scope.launch(dispatchers.main()) {
            tracker.globalContexts.add("appContext", GlobalContext(listOf(buildAppContext())))
            tracker.globalContexts.add(
                "authContext",
                GlobalContext(
                    // Builds the auth context for every tracked event.
                    object : FunctionalGenerator() {
                        // The generator is synchronous, so runBlocking bridges to the suspend
                        // fetch. A null result becomes an empty list, and the event is then sent
                        // without an auth context.
                        override fun apply(event: InspectableEvent): List<SelfDescribingJson> =
                            listOfNotNull(runBlocking { fetchAuthContext() })
                    },
                ),
            )
            tracker.globalContexts.add(
                "pushNotificationProviderContext",
                GlobalContext(
                    object : FunctionalGenerator() {
                        // Reads TrackerState on each event, so provider info set after
                        // construction is still picked up.
                        override fun apply(event: InspectableEvent): List<SelfDescribingJson> =
                            listOfNotNull(getPushNotificationContext())
                    },
                ),
            )
        }
    }

    public fun pauseTracking() {
        tracker.pause()
    }

    @Suppress("InjectDispatcher")
    public suspend fun fetchAuthContext(): SelfDescribingJson? =
        withContext(dispatchers.io()) {
            runCatching {
                val accessToken =
                    withContext(dispatchers.default()) {
                        authTokenHandler()
                    }
                val userId = accessToken.getSubject()
                val firstName = accessToken.getClaim("first_name")
                val lastName = accessToken.getClaim("last_name")
                val isAnonymous = accessToken.hasAnonymousRole()
                // Missing subject or name claims are sent as empty strings, so the payload always
                // carries all four keys.
                SelfDescribingJson(
                    schema = AUTH_CONTEXT_SCHEMA,
                    data =
                        mapOf(
                            "userId" to userId.orEmpty(),
                            "firstName" to firstName.orEmpty(),
                            "lastName" to lastName.orEmpty(),
                            "anonymous" to isAnonymous,
                        ),
                )
            }.getOrNull()
        }

    public fun getPushNotificationContext(): SelfDescribingJson? {
        // With no provider info in shared state, no context is produced for this event.
        val pushNotificationInfo = TrackerState.pushNotificationProviderInfo ?: return null
        return SelfDescribingJson(
            schema = PUSH_NOTIFICATION_PROVIDER_CONTEXT_SCHEMA,
            data =
                mapOf(
                    "provider" to pushNotificationInfo.provider,
                    "providerId" to pushNotificationInfo.userId,
                ),
        )
    }

    public fun trackAudioVisual(event: TrackingEvent.AudioVisual) {
        // Converts the zoned start time to UTC and formats it with millisecond precision and a
        // literal Z. For example, 10:15:30.5 at UTC+2 becomes 08:15:30.500Z.
        val startTimestamp =
            event.startTime
                .withZoneSameInstant(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        val endTimestamp =
            event.endTime
                .withZoneSameInstant(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

        // Required fields are always put. Optional ones are added only when non-null, so absent
        // values are left out of the payload instead of being sent as null.
        val avUsageMap: Map<String, Any?> =
            buildMap {
                put("content_provider", event.contentProvider)
                put("content_id", event.contentId)
                event.contentName?.let { put("content_name", it) }
                put("content_type", event.contentType.trackingName)
                event.totalLength?.let {
                    // toInt truncates any fractional part and narrows the value to Int.
                    put("content_length", it.toInt())
                }
                put("start_timestamp", startTimestamp)
                put("end_timestamp", endTimestamp)
                event.contentStartSeconds?.let { put("content_start_time", it.toInt()) }
                event.contentEndSeconds?.let { put("content_end_time", it.toInt()) }
            }

        val avUsageContext =
            SelfDescribingJson(
                schema = AUDIO_VISUAL_CONTEXT_SCHEMA,
                data = avUsageMap,
            )

        // The audio-visual data goes out as the event's own self-describing payload, not as an
        // attached context.
        tracker.track(SelfDescribing(avUsageContext))
    }

    /**
     * Dispatches each TrackingEvent subtype to its matching method. Callers can also call those
     * methods directly, because they are public.
     */
    public fun track(event: TrackingEvent) {
        when (event) {
            is TrackingEvent.Screen -> trackScreen(event)
            is TrackingEvent.WebLink -> trackWebLink(event)
            is TrackingEvent.Structured -> trackStructured(event)
            is TrackingEvent.AudioVisual -> trackAudioVisual(event)
            is TrackingEvent.PushNotification -> trackPushNotification(event)
        }
    }

    public fun trackPushNotification(event: TrackingEvent.PushNotification) {
        val eventMap: Map<String, Any?> =
            buildMap {
                put("notificationId", event.notificationId)
                put("title", event.notificationTitle)
                put("body", event.notificationBody)
                // The launch URL key is included only when the notification carries one.
                event.launchUrl?.let { put("launchUrl", it) }
            }

        val pushNotificationContext =
            SelfDescribingJson(
                schema = PUSH_NOTIFICATION_EVENT_CONTEXT_SCHEMA,
                data = eventMap,
            )

        tracker.track(SelfDescribing(pushNotificationContext))
    }

    public fun trackScreen(event: TrackingEvent.Screen) {
        // Holds the duration's total milliseconds. For example, a 2.5 second duration is sent as
        // 2500.
        val durationSeconds = event.duration.toMillis()
        val startTimestamp =
            event.startTime
                .withZoneSameInstant(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

        // The start time is formatted like the audio-visual timestamps. Content id and description
        // are added only when present.
        val screenViewContext =
            SelfDescribingJson(
                schema = SCREEN_VIEW_CONTEXT_SCHEMA,
                data =
                    buildMap {
                        put("name", event.screenName)
                        put("duration", durationSeconds)
                        put("startTime", startTimestamp)
                        event.contentId?.let { put("contentId", it) }
                        event.contentDescription?.let { put("contentDescription", it) }
                    },
            )
        tracker.track(SelfDescribing(screenViewContext))
    }

    public fun trackStructured(event: TrackingEvent.Structured) {
        // Uses Snowplow's built-in structured event with category and action, and sets label,
        // property and value from the event as given.
        tracker.track(
            Structured(event.category, event.action)
                .label(event.label)
                .property(event.property)
                .value(event.value),
        )
    }

    public fun trackWebLink(event: TrackingEvent.WebLink) {
        // Name and url are always sent. Content id and description appear only when non-null.
        val webLinkContext =
            SelfDescribingJson(
                schema = WEB_LINK_CONTEXT_SCHEMA,
                data =
                    buildMap {
                        put("name", event.name)
                        put("url", event.url)
                        event.contentId?.let { put("contentId", it) }
                        event.contentDescription?.let { put("contentDescription", it) }
                    },
            )
        tracker.track(SelfDescribing(webLinkContext))
    }

    /**
     * Holds the two collector endpoints and the Iglu schema URIs that name the JSON layout for
     * each payload and context built above.
     */
    private companion object {
        const val ELRATEC_TRACKING_URL = "https://logs.analytics.example"
        const val SPM_TRACKING_URL = "https://spm.analytics.example"
        const val APP_CONTEXT_SCHEMA = "iglu:com.cysanix/app_context/jsonschema/1-0-0"
        const val AUTH_CONTEXT_SCHEMA =
            "iglu:com.cysanix/elratec_auth_context/jsonschema/2-0-0"
        const val SCREEN_VIEW_CONTEXT_SCHEMA =
            "iglu:com.cysanix/app_view_timings_context/jsonschema/4-0-0"
        const val WEB_LINK_CONTEXT_SCHEMA =
            "iglu:com.cysanix/web_link_context/jsonschema/1-0-0"
        const val AUDIO_VISUAL_CONTEXT_SCHEMA =
            "iglu:com.cysanix/av_usage_context/jsonschema/1-0-0"
        const val PUSH_NOTIFICATION_EVENT_CONTEXT_SCHEMA =
            "iglu:com.cysanix/push_notification_event_context/jsonschema/2-0-0"
        const val PUSH_NOTIFICATION_PROVIDER_CONTEXT_SCHEMA =
            "iglu:com.cysanix/push_notification_provider_context/jsonschema/1-0-0"
    }
}

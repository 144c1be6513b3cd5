/*
 * Wraps the OneSignal SDK behind NotificationHelperApi: construction initializes the SDK,
 * registers an opened-notification handler and a subscription observer, and records any push user
 * id already known. Opening a notification first tracks it, then offers its app deep link to the
 * registered deep-link handler, falling back to the registered web-link handler. Whenever a user
 * id becomes known, trackData tags the device with the stored device id and publishes provider
 * info to TrackerState. Tag methods turn maps and lists into OneSignal tag calls and report the
 * outcome through an optional Boolean callback. Analytics sends run on the io dispatcher in a
 * supervisor scope, so one failed send does not cancel the others.
 */
package com.cysanix.notification.helper.onesignal

import messaging.NotificationHelperApi
import android.content.Context
import app.tracking.TrackerState
import app.util2.DeviceIdStore
import app.util2.DispatcherProvider
import com.cysanix.analytics.core.domain.models.DeepLinkAnalyticsEvent
import com.cysanix.analytics.core.domain.models.PushAnalyticsEvent
import com.cysanix.notification.core.models.DeepLink
import com.cysanix.tracker2.models.PushNotificationProviderInfo
import com.cysanix.tracker2.models.TrackingEvent
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import analytics.AnalyticsConfig
import logging.Logger

class OneSignalHelper(
    appContext: Context,
    appId: String,
    private val dispatchers: DispatcherProvider
) : NotificationHelperApi {

    /**
     * Until registerDeepLinkHandler replaces it, this default returns false, so every deep link
     * falls through to web-link handling.
     */
    private var deepLinkHandler: (DeepLink) -> Boolean = { false }
    private val deviceId = DeviceIdStore.getDeviceId(appContext.filesDir)
    /**
     * Set by addOnUserChangedCallback and invoked on each subscription change with the new user
     * id, which may be null.
     */
    private var onUserChangedCallback: ((String?) -> Unit)? = null
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatchers.default)

    // WebLink callback invoked if no valid App Deep Link(s) exist
    private var webLinkHandler: ((String) -> Unit)? = null

    private var subscriptionObserver: OSSubscriptionObserver? = null

    init {
        OneSignal.initWithContext(appContext)
        OneSignal.setAppId(appId)
        OneSignal.setNotificationOpenedHandler { result -> handleNotification(result) }
        subscriptionObserver = OSSubscriptionObserver {
            // The callback also receives null ids, but trackData runs only for a non-null id.
            onUserChangedCallback?.invoke(it.to.userId)
            it.to.userId?.let { userId ->
                trackData(userId)
            }
        }
        OneSignal.addSubscriptionObserver(subscriptionObserver)

        // The observer reports changes, so an id that already exists at construction is handled
        // here.
        OneSignal.getDeviceState()?.let {
            val userId = it.userId
            if (userId != null) {
                trackData(userId)
            }
        }
    }

    private fun handleNotification(result: OSNotificationOpenedResult) {
        trackNotificationOpened(result.notification)

        val deepLinkString = result.notification.additionalData?.optString("deepLink")
        val deepLink = DeepLink.createAppDeepLink(deepLinkString)
        // Because optString never returns null, the url field is used whenever additionalData
        // exists; launchURL is used only when additionalData is null.
        val webLink = result.notification.additionalData?.optString("url")
            ?: result.notification.launchURL

        // A deep link accepted by the handler is tracked and ends handling. A missing link or a
        // false result from the handler falls through to the web link.
        deepLink?.let {
            if (deepLinkHandler(deepLink)) {
                trackDeepLinkClick(deepLink, result.notification)
                return
            }
        }
        // WebLink handling
        if (!webLink.isNullOrEmpty()) {
            // If no web-link handler was registered, the link is dropped.
            webLinkHandler?.invoke(webLink)
        }
    }

    private fun trackData(userId: String) {
        // This runs for each known user id, resending the device-id tag and replacing the provider
        // info in TrackerState.
        this.addTag("belralin_device_uuid", deviceId)
        TrackerState.pushNotificationProviderInfo =
            PushNotificationProviderInfo(
                userId,
                "onesignal"
            )
    }

    private fun trackDeepLinkClick(deepLink: DeepLink.AppDeepLink, notification: OSNotification) {
        val event = DeepLinkAnalyticsEvent(
            notification.notificationId,
            deepLink.getUriString()
        )
        // The send runs asynchronously on the io dispatcher, and its outcome is not reported to
        // the caller.
        coroutineScope.launch(dispatchers.io) {
            AnalyticsConfig.analyticsReporter.sendEvent(event)
        }
    }

    private fun trackNotificationOpened(notification: OSNotification) {
        val event = TrackingEvent.PushNotification(
            notification.notificationId,
            notification.title ?: "",
            notification.body ?: "",
            notification.launchURL
        )
        // Event-bus tracking happens synchronously on the caller's thread, before the analytics
        // send is launched.
        TrackerState.trackingEventBus2
            .track(event)
        val analyticsEvent = PushAnalyticsEvent(
            notification.notificationId
        )
        coroutineScope.launch(dispatchers.io) {
            AnalyticsConfig.analyticsReporter.sendEvent(analyticsEvent)
        }
    }

    override fun setup(action: (() -> Unit)?) {
        // The SDK is already initialized in init, so setup only runs the given action immediately.
        action?.invoke()
    }

    override fun addOnUserChangedCallback(callback: (String?) -> Unit) {
        // The callback fires at once with the current id (null without device state) and is then
        // stored for later subscription changes.
        callback(OneSignal.getDeviceState()?.userId)
        onUserChangedCallback = callback
    }

    override fun registerDeepLinkHandler(handler: (DeepLink) -> Boolean) {
        deepLinkHandler = handler
    }

    /**
     * Called when the Notification click action contains a [WebLink]
     *
     * A WebLink will be triggered if there is no valid App Deep Link in the notification, or this
     * configuration has not been called.
     *
     * @param action web link callback
     */
    override fun registerWebLink(action: (String) -> Unit) {
        this.webLinkHandler = action
    }

    override fun addTag(key: String, value: String?, callback: ((Boolean) -> Unit)?) {
        addTags(mapOf(key to value), callback)
    }

    fun addTags(tags: Map<String, String?>, callback: ((Boolean) -> Unit)?) {
        val tagsJson = JSONObject()
        // For example, mapOf("a" to null, "b" to "x") becomes {"a":"true","b":"x"}.
        tags.forEach { (key, value) ->
            // A null value defaults to 'true'
            tagsJson.put(key, value ?: "true")
        }
        OneSignal.sendTags(tagsJson, object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(tags: JSONObject?) {
                callback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                callback?.invoke(false)
                // The callback is invoked before logging, and only failures that carry a message
                // are logged.
                error?.message?.let(Logger::error)
            }
        })
    }

    fun removeTag(tag: String, callback: ((Boolean) -> Unit)?) {
        OneSignal.deleteTag(tag, object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(tags: JSONObject?) {
                callback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                callback?.invoke(false)
                error?.message?.let(Logger::error)
            }
        })
    }

    fun removeTags(tags: List<String>, callback: ((Boolean) -> Unit)?) {
        OneSignal.deleteTags(tags, object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(tags: JSONObject?) {
                callback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                callback?.invoke(false)
                error?.message?.let(Logger::error)
            }
        })
    }

    fun clearTags(callback: ((Boolean) -> Unit)?) {
        // Tag retrieval is asynchronous. When no tags or names come back, removeTags is not called
        // and the callback is never invoked.
        OneSignal.getTags { tags ->
            tags?.names()?.let { keys ->
                val tagsToRemove = mutableListOf<String>()
                (0 until keys.length()).forEach { idx ->
                    (keys.get(idx) as? String)?.let { tagsToRemove.add(it) }
                }
                removeTags(tagsToRemove, callback)
            }
        }
    }

    fun isSubscribed(): Boolean {
        // This reports false when the SDK has no device state yet.
        return OneSignal.getDeviceState()?.isSubscribed ?: false
    }

    fun disableNotifications() {
        // Disabling passes true to disablePush, and enableNotifications passes false to turn push
        // back on.
        OneSignal.disablePush(true)
    }

    fun enableNotifications() {
        OneSignal.disablePush(false)
    }
}

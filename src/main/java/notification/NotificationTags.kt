/*
 * Wraps a notification helper as a process-wide singleton and mirrors added tags into private
 * SharedPreferences as one delimited string. setup must run first; the initialized flag flips only
 * inside the helper's setup callback, and until then tag, deep-link and web-link calls throw
 * NotInitializedException.
 */
package notification

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.cysanix.notification.core.models.DeepLink
import messaging.NotificationHelperApi
import errors.NotInitializedException

object NotificationTags {
    lateinit var sharedPrefs: SharedPreferences
    lateinit var deeplinkIdentifier: String
    private var initialized = false

    private lateinit var notificationHelper: NotificationHelperApi

    fun setup(
        application: Application,
        deeplinkIdentifier: String,
        helper: NotificationHelperApi,
        onSetup: (() -> Unit)?
    ) {
        sharedPrefs = application.getSharedPreferences("NOTIFICATIONS_PREFS", Context.MODE_PRIVATE)
        this.deeplinkIdentifier = deeplinkIdentifier
        notificationHelper = helper
        // onSetup runs after initialized is set, so calls made from it pass the check.
        notificationHelper.setup {
            initialized = true
            onSetup?.invoke()
        }
    }

    fun addUserChangedCallback(callback: (String?) -> Unit) {
        notificationHelper.addOnUserChangedCallback(callback)
    }

    fun addTag(
        key: String,
        value: String? = null,
        callback: ((Boolean) -> Unit)? = null,
        persist: Boolean = true
    ) {
        // Tags are saved locally before the initialization check, so they stay persisted even when
        // the helper call then throws.
        if (persist) {
            val additionalTagPrefs = mapOf(key to value)
            mergeTags(additionalTagPrefs)
        }
        runWhenInitialized {
            notificationHelper.addTag(key, value) {
                callback?.invoke(it)
            }
        }
    }

    fun registerDeepLinkHandler(handler: (DeepLink) -> Boolean) {
        runWhenInitialized {
            notificationHelper.registerDeepLinkHandler(handler)
        }
    }

    fun registerWebLink(action: (String) -> Unit) {
        runWhenInitialized {
            notificationHelper.registerWebLink(action)
        }
    }

    /**
     * Runs synchronously on the caller's thread; there is no queue for calls made before setup
     * completes.
     */
    private fun runWhenInitialized(action: () -> Unit) {
        if (initialized) {
            action.invoke()
        }
        else {
            throw NotInitializedException()
        }
    }

    // Tags are stored as "key:value" entries joined with "|"
    private fun loadTags(): MutableMap<String, String?> {
        val stored = sharedPrefs.getString("app_tags", null)?.split("|") ?: emptyList()
        return stored.map { pair ->
            val components = pair.split(":")
            // An entry with no colon gets a null value; duplicate keys keep the last one via
            // toMap.
            Pair(components[0], components.getOrNull(1))
        }.toMap().toMutableMap()
    }

    private fun saveTags(map: Map<String, String?>) {
        sharedPrefs
            .edit()
            .putString("app_tags", map.map { (key, value) -> "$key:$value" }.joinToString(separator = "|"))
            .apply()
    }

    private fun mergeTags(tags: Map<String, String?>) {
        val currentTags = loadTags()
        // Incoming keys overwrite stored ones: stored a:1|b:2 merged with b to 3 saves a:1|b:3.
        tags.toList().forEach { pair -> currentTags[pair.first] = pair.second }
        saveTags(currentTags)
    }
}

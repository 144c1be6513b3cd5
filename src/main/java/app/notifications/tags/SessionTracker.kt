/*
 * Counts app sessions and adds up foreground time in SharedPreferences, driven by process
 * lifecycle callbacks. Constructing a tracker registers it with ProcessLifecycleOwner, so ON_START
 * and ON_STOP reach onForeground and onBackground with no further wiring. onForeground sets the
 * in-memory session start and raises the stored count only when the persisted last-session time is
 * more than 30 minutes old. onBackground adds the elapsed seconds to the stored total and
 * schedules NotificationTags work.
 */
package app.notifications.tags

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.cysanix.notification.tags.core.NotificationTags
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class SessionTracker(private val sharedPreferences: SharedPreferences) : LifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Kept in memory only and null until the first ON_START in this process, so an ON_STOP before
     * any start adds no duration.
     */
    private var sessionStart: ZonedDateTime? = null

    private fun saveSessionDuration(duration: Int) {
        with(sharedPreferences.edit()) {
            putInt(SESSION_DURATION_KEY, duration)
            apply()
        }
    }

    private fun saveLastSession(time: ZonedDateTime?) {
        val timestamp = time?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
        with(sharedPreferences.edit()) {
            putString(LAST_SESSION_KEY, timestamp)
            apply()
        }
    }

    private fun saveSessionCount(count: Int) {
        with(sharedPreferences.edit()) {
            putInt(SESSION_COUNT_KEY, count)
            apply()
        }
    }

    val sessionDuration: Int
        get() = sharedPreferences.getInt(SESSION_DURATION_KEY, 0)

    val lastSession: ZonedDateTime?
        get() {
            // A missing or unparseable stored timestamp yields null, which onForeground handles as
            // the failure case.
            val stringValue = sharedPreferences.getString(LAST_SESSION_KEY, null) ?: return null
            return runCatching {
                ZonedDateTime.parse(stringValue, DateTimeFormatter.ISO_ZONED_DATE_TIME)
            }.getOrNull()
        }

    val sessionCount: Int
        get() = sharedPreferences.getInt(SESSION_COUNT_KEY, 0)

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onBackground() {
        sessionStart?.let {
            val end = ZonedDateTime.now()
            val duration = Duration.between(it, end)
            // Duration.seconds drops the fraction, so a 0.8 s stint in the foreground adds 0.
            val seconds = duration.seconds.toInt()
            saveSessionDuration(sessionDuration + seconds)
        }
        // Runs on every ON_STOP, even when no session start was recorded.
        NotificationTags.scheduleWork()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onForeground() {
        val now = ZonedDateTime.now()
        // Duration.between throws on a null lastSession, so the failure branch stores now without
        // raising the count. Because lastSession only moves when a session is counted, a 45-minute
        // gap gives a delta of 45, which is over 30, so the count rises and now is saved.
        runCatching {
            // A new session is counted once the last one started more than SESSION_MINUTES ago
            val delta = Duration.between(lastSession, now).toMinutes()
            if (delta > SESSION_MINUTES) {
                saveLastSession(now)
                saveSessionCount(sessionCount + 1)
            }
        }.onFailure {
            // No readable last session: store this one as the last session
            saveLastSession(now)
        }
        sessionStart = now
    }

    private companion object {
        const val SESSION_DURATION_KEY = "NOTIFICATION_TAGS_SESSION_DURATION"
        const val LAST_SESSION_KEY = "NOTIFICATION_TAGS_LAST_SESSION"
        const val SESSION_COUNT_KEY = "NOTIFICATION_TAGS_SESSION_COUNT"
        const val SESSION_MINUTES = 30L
    }

}

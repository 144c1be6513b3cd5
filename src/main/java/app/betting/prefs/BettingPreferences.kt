/*
 * Stores a betting token and an age-check answer in a private SharedPreferences container, which
 * the prefs getter looks up again on every access. setOver18 writes the age flag and marks the
 * check as answered in one batched, asynchronous apply.
 */
package app.betting.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class BettingPreferences(private val appContext: Application) {

    private val prefs: SharedPreferences
        get() {
            return appContext.getSharedPreferences(PREF_CONTAINER_NAME, Context.MODE_PRIVATE)
        }

    fun getBettingToken(): String? {
        return prefs.getString(PREF_BETTING_TOKEN, null)
    }

    fun isOver18(): Boolean {
        // Reads false until setOver18 has stored an answer.
        return prefs.getBoolean(PREF_IS_OVER_18, false)
    }

    fun setOver18(isOver18: Boolean) {
        prefs.edit().putBoolean(PREF_IS_OVER_18, isOver18)
            .putBoolean(PREF_AGE_CHECK_ANSWERED, true)
            .apply()
    }

    companion object {
        private const val PREF_AGE_CHECK_ANSWERED = "PREF_AGE_CHECK_ANSWERED"
        private const val PREF_BETTING_TOKEN = "PREF_BETTING_TOKEN"
        private const val PREF_IS_OVER_18 = "PREF_IS_OVER_18"
        private const val PREF_CONTAINER_NAME = "BET_PREFS"
    }
}

/*
 * Implements AccountStore with two boolean flags kept in SharedPreferences. Each flag reads as
 * false until it is written, and writes go through apply(). The rewards flag is read through the
 * property but changed only through setHasRewards4Account.
 */
package app.settings2

import android.content.SharedPreferences

class SharedPreferencesAccountStore(private val sharedPreferences: SharedPreferences) : AccountStore {

    companion object {
        private const val PREF_ONBOARDING_FINISHED = "PREF_ONBOARDING_FINISHED"
        private const val HAS_REWARDS4_ACCOUNT = "HAS_REWARDS4_ACCOUNT"
    }

    override val hasRewards4Account: Boolean
        get() = sharedPreferences.getBoolean(HAS_REWARDS4_ACCOUNT, false)

    override var isOnboardingFinished: Boolean
        get() = sharedPreferences.getBoolean(PREF_ONBOARDING_FINISHED, false)
        set(value) {
            sharedPreferences.edit().putBoolean(PREF_ONBOARDING_FINISHED, value).apply()
        }

    override fun setHasRewards4Account(value: Boolean) {
        sharedPreferences.edit().putBoolean(HAS_REWARDS4_ACCOUNT, value).apply()
    }
}

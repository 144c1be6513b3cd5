/*
 * Chooses the splash destination. Each navigate call starts a background refresh-token check,
 * pauses briefly and waits until events has a collector. It then emits MainEvent with the links if
 * onboarding is finished, otherwise OnboardingEvent.
 */
package com.cysanix.rugby.rfl.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.AccountStore as PrefsManager
import app.util2.DispatcherProvider
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.notification.core.models.DeepLink
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SplashViewModel(
    private val dispatchers: DispatcherProvider,
    private val prefsManager: PrefsManager,
    private val elratecAuthProvider: ElratecAuthProvider
) : ViewModel() {

    sealed class Event {
        data class MainEvent(val deepLink: DeepLink?, val webLink: String?) : Event()
        object OnboardingEvent: Event()
    }

    /**
     * No replay, so an event emitted with no collector would be lost; navigate waits for a
     * subscriber first.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events = mutableEvents.asSharedFlow()

    // Logs the user out when the refresh token is about to expire
    private fun checkTokenExpiry() {
        viewModelScope.launch(dispatchers.io) {
            if (elratecAuthProvider.refreshTokenExpiresSoon()) {
                elratecAuthProvider.logout()
            }
        }
    }

    /**
     * The returned Job lets the activity cancel this navigation when a newer intent arrives.
     */
    fun navigate(deepLink: DeepLink?, webLink: String?): Job = viewModelScope.launch(dispatchers.default) {
        // Launched separately and not awaited, so a logout may finish after the event is emitted.
        checkTokenExpiry()
        delay(100L)
        mutableEvents.subscriptionCount.first { it > 0 }
        if (prefsManager.isOnboardingFinished) {
            mutableEvents.emit(Event.MainEvent(deepLink, webLink))
        } else {
            mutableEvents.emit(Event.OnboardingEvent)
        }
    }
}

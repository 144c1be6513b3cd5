/*
 * Bridges the global EventBus to LiveData: from creation it forwards each EmptyEvent on the bus,
 * wrapped in UiEvent, to navigation. It also posts the activity's start event onto that same bus,
 * so start events and fragment events reach the activity by one path.
 */
package com.cysanix.rugby.rfl.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.events.UiEvent
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.settings2.AccountStore as PrefsManager
import timber.log.Timber
import app.transition2.EmptyEvent
import app.transition2.Event2
import app.transition2.EventBus
import app.util2.BaseViewModel

class OnboardingViewModel(
    private val prefsManager: PrefsManager
) : BaseViewModel() {

    private val mutableNavigation: MutableLiveData<UiEvent<EmptyEvent>> = MutableLiveData()

    val navigation: LiveData<UiEvent<EmptyEvent>> = mutableNavigation

    init {
        subscribeToNavigation()
    }

    private fun subscribeToNavigation() {
        // Assigning value on MutableLiveData requires the main thread, so events must reach this
        // subscriber there; the subscription is kept in disposables.
        EventBus.subject
            .filter { it is EmptyEvent }
            .map { it as EmptyEvent }
            .subscribeBy(
                onError = Timber::e,
                onNext = { mutableNavigation.value = UiEvent(it) }
            ).addTo(disposables)
    }

    private fun dispatchEvent(event: Event2) {
        EventBus.post(event)
    }

    fun setInitialNavigation(initialNavigationEvent: EmptyEvent) {
        dispatchEvent(initialNavigationEvent)
    }

    fun markOnboardingComplete() {
        // Called only from the activity's MainEvent branch, just before it opens MainActivity.
        prefsManager.isOnboardingFinished = true
    }
}

/*
 * Lets onboarding fragments drive navigation: sendEvent posts straight to the global EventBus,
 * where OnboardingViewModel picks up EmptyEvent instances and the activity switches screens.
 */
package com.cysanix.rugby.rfl.ui.onboarding.fragments

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.transition2.Event2
import app.transition2.EventBus

class OnboardingFragmentViewModel : ViewModel() {
    private val mutableEvents = MutableSharedFlow<Event2>()
    private val events: SharedFlow<Event2> = mutableEvents.asSharedFlow()

    fun sendEvent(event: Event2) {
        EventBus.post(event)
    }
}

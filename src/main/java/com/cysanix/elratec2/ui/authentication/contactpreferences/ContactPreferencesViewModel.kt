/*
 * Saves the user's contact consent through the profile repository and reports the outcome through
 * two LiveData signals that the fragment observes. Each call starts its own subscription. A
 * success first records an analytics event with the answer and then signals success, while an
 * error only signals failure and is not tracked.
 */
package com.cysanix.elratec2.ui.authentication.contactpreferences

import com.cysanix.tracker2.models.TrackingEvent.Structured as AnalyticsEvent
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile3.ElraTecProfileRepository
import io.reactivex.Scheduler
import com.cysanix.elratec2.ElraTec
import tracking.Tracker

class ContactPreferencesViewModel(
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModel() {

    /**
     * These Unit-typed LiveData act as one-shot signals, where only the emission matters and not
     * the value.
     */
    val updatePreferencesSuccess = MutableLiveData<Unit>()
    val updatePreferencesError = MutableLiveData<Unit>()

    @SuppressLint("CheckResult")
    fun updateContactPreferences(consent: Boolean) {
        // Runs on the io scheduler, delivers results on the ui scheduler
        profileRepository.saveContactPreferences(consent, ElraTec.config.clientId, null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // The event is tracked only after a successful save, with the label taken from
                    // consent.
                    tracker.track(
                        AnalyticsEvent(
                            "elratec_gdpr",
                            "button_pressed",
                            if (consent) "Yes" else "No",
                            "",
                            0.0
                        )
                    )
                    updatePreferencesSuccess.postValue(Unit)
                },
                {
                    updatePreferencesError.postValue(Unit)
                })
    }
}

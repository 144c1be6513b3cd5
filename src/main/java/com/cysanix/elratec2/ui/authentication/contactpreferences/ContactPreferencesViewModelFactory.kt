/*
 * Builds ContactPreferencesViewModel with the injected repository, schedulers and tracker, so that
 * ViewModelProvider can create a view model that takes constructor arguments.
 */
package com.cysanix.elratec2.ui.authentication.contactpreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile3.ElraTecProfileRepository
import io.reactivex.Scheduler
import tracking.Tracker

class ContactPreferencesViewModelFactory(
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so any request returns a ContactPreferencesViewModel, and a
     * request for another class fails at the cast where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        ContactPreferencesViewModel(
            profileRepository,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
}

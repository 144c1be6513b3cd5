package com.cysanix.elratec2.ui.authentication.contactpreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile3.ElraTecProfileRepository
import bn.u_2
import tracking.Tracker

class ContactPreferencesViewModelFactory(
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: u_2,
    private val uiScheduler: u_2,
    private val tracker: Tracker
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so this always builds ContactPreferencesViewModel; requesting
     * another class fails the cast where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>) =
        ContactPreferencesViewModel(
            profileRepository,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
}

/*
 * Lets ViewModelProvider build the manual MOTM view model by passing in the two repositories, the
 * two schedulers and the navigator given to this factory.
 */
package com.cysanix.elratec2.ui.motm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.support.Navigator
import io.reactivex.Scheduler
import com.cysanix.elratec2.data.polls.PollsRepository
import com.cysanix.elratec2.data.sponsor.SponsorRepository

class ElraTecManualMotmViewModelFactory(
    private val sponsorRepository: SponsorRepository,
    private val pollsRepository: PollsRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator
)  : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; each call builds a new view model from the same stored
     * dependencies, and the unchecked cast means callers must request this view model type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ElraTecManualMotmViewModel(
            sponsorRepository,
            pollsRepository,
            ioScheduler,
            uiScheduler,
            navigator
        ) as T
    }
}

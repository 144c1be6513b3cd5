/*
 * Builds ProfileViewModel from the repository, schedulers, tracker and flag it was given, whenever
 * a ViewModel store has no instance yet.
 */
package app.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenViewTracker
import app.profile3.ElraTecProfileRepository
import io.reactivex.Scheduler

class ProfileViewModelFactory(
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker,
    private val isFullProfile: Boolean
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; a ProfileViewModel is returned and cast to T whatever class was
     * asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        ProfileViewModel(
            profileRepository,
            ioScheduler,
            uiScheduler,
            tracker,
            isFullProfile
        ) as T
}

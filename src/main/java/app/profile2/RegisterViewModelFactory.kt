/*
 * Lets ViewModelProvider build a RegisterViewModel with its repositories, schedulers, tracker and
 * flow flag, since the provider cannot pass constructor arguments itself.
 */
package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenViewTracker
import app.profile3.ElraTecProfileRepository
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler

class RegisterViewModelFactory(
    private val authRepository: AuthRepository,
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker,
    private val threeStepFlow: Boolean
) : ViewModelProvider.Factory {

    /**
     * Every call builds a new RegisterViewModel from the stored arguments, whatever modelClass
     * asks for, and casts it to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RegisterViewModel(
            authRepository,
            profileRepository,
            ioScheduler,
            uiScheduler,
            tracker,
            threeStepFlow
        ) as T
    }
}

/*
 * Builds SignInViewModel with its repository, schedulers and tracker, because the view model has
 * no no-argument constructor for the default provider.
 */
package signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenViewTracker
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository

class SignInViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this factory is only correct when it is asked for
        // SignInViewModel.
        @Suppress("UNCHECKED_CAST")
        return SignInViewModel(authRepository, ioScheduler, uiScheduler, tracker) as T
    }
}

package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.support.Navigator
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler

/**
 * Passes its stored repository, navigator and schedulers into each SignInViewModel it builds.
 */
class SignInViewModelFactory(
    private val authRepository: AuthRepository,
    private val navigator: Navigator,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; only SignInViewModel requests are valid.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SignInViewModel(authRepository, navigator, ioScheduler, uiScheduler) as T
    }
}

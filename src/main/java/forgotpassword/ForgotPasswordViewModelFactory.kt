/*
 * Builds ForgotPasswordViewModel with the repository, schedulers and tracker it needs, since it
 * has no no-argument constructor. create ignores modelClass and always returns this type, so the
 * unchecked cast to T holds only when that class is requested.
 */
package forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenViewTracker
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository

class ForgotPasswordViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ForgotPasswordViewModel(
            authRepository,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
    }
}

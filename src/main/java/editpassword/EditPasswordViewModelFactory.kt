/*
 * Supplies the view model provider with an EditPasswordViewModel built from the repository,
 * schedulers and tracker passed to this factory.
 */
package editpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenViewTracker
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler

class EditPasswordViewModelFactory(
        private val authRepository: AuthRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val tracker: ScreenViewTracker
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever modelClass is requested, an EditPasswordViewModel is
     * returned as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditPasswordViewModel(authRepository, ioScheduler, uiScheduler, tracker) as T
    }
}

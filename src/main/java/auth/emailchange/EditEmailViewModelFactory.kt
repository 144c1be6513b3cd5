/*
 * Builds EditEmailViewModel from the four dependencies it holds, whatever class is requested; the
 * unchecked cast means it serves only requests for EditEmailViewModel.
 */
package auth.emailchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenViewTracker
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository

class EditEmailViewModelFactory(
        private val authRepository: AuthRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val tracker: ScreenViewTracker
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditEmailViewModel(authRepository, ioScheduler, uiScheduler, tracker) as T
    }
}

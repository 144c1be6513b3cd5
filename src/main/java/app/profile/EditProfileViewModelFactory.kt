package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile3.ElraTecProfileRepository
import app.support.Navigator
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler

/**
 * Builds EditProfileViewModel for ViewModelProvider, passing its stored dependencies and the
 * editable flag through unchanged.
 */
class EditProfileViewModelFactory(
    private val authRepository: AuthRepository,
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator,
    private val editable: Boolean
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so callers must request EditProfileViewModel; any other class makes
     * the unchecked cast fail at the call site.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EditProfileViewModel(authRepository, profileRepository, ioScheduler, uiScheduler, navigator, editable) as T
    }
}

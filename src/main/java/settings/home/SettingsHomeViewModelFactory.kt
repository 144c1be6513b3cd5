/*
 * Builds SettingsHomeViewModel from the dependencies and flags given to its constructor, so the
 * fragment can hand them through the ViewModel provider.
 */
package settings.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.rules.RulesRepository
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository
import prizes.domain.PrizesSource

@Suppress("UNCHECKED_CAST")
class SettingsHomeViewModelFactory(
    private val authRepository: AuthRepository,
    private val prizesRepository: PrizesSource,
    private val rulesRepository: RulesRepository,
    private val showAccountTab: Boolean,
    private val showHelpTab: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = SettingsHomeViewModel(
            authRepository,
            prizesRepository,
            rulesRepository,
            showAccountTab,
            showHelpTab,
            ioScheduler,
            uiScheduler
        )

        // modelClass is not checked. The new view model is cast to whatever T the caller asked
        // for, which is why the unchecked cast warning is suppressed.
        return viewModel as T
    }
}

/*
 * Turns the auth state stream into two LiveData values: signedIn, and tabs, an ordered list of tab
 * ids built from flags and repositories. The subscription starts in the constructor and is
 * disposed in onCleared.
 */
package settings.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.rules.RulesRepository
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.disposables.Disposable
import prizes.domain.PrizesSource

class SettingsHomeViewModel(
    private val authRepository: AuthRepository,
    private val prizesRepository: PrizesSource,
    private val rulesRepository: RulesRepository,
    private val showAccountTab: Boolean,
    private val showHelpTab: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) : ViewModel() {

    val signedIn = MutableLiveData<Boolean>()
    val tabs = MutableLiveData<List<Int>>()

    private var disposable: Disposable? = null

    init {
        subscribeToAuthState()
    }

    private fun subscribeToAuthState() {
        disposable = authRepository
            .userIsSignedIn()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe {
                // signedIn is set before tabs are rebuilt, so a tabs observer reading signedIn
                // sees the new state.
                signedIn.value = it
                refreshTabs()
            }
    }

    private fun refreshTabs() {
        buildTabs()
    }

    // Tab ids: 0 account, 1 prizes, 2 rules, 3 help
    private fun buildTabs() {
        val list = mutableListOf<Int>()

        // Ids are added in fixed order. With the account tab off, prizes available, rules hidden
        // and help on, the list is [1, 3]. Sign-in state never decides whether tab 0 exists.
        if (showAccountTab) list.add(0)
        if (prizesRepository.isAvailable()) list.add(1)
        if (rulesRepository.shouldShowRules()) list.add(2)
        if (showHelpTab) list.add(3)

        this.tabs.value = list
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    companion object
}

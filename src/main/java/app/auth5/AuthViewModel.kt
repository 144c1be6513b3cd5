/*
 * Fetches the user profile and client contact preferences and saves an opt-in choice through the
 * profile repository, each on the io scheduler with results delivered on the ui scheduler.
 * Outcomes go into LiveData that AuthFragment observes; failures of the two fetches become error
 * events, while a failed save is only logged. Each subscription is added to the disposables of
 * BaseViewModel.
 */
package app.auth5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile3.ElraTecProfileRepository
import app.ui.events.UiEvent
import app.util2.BaseViewModel
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class AuthViewModel(
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    val preferencesSet = MutableLiveData<Boolean>()
    private val profile = MutableLiveData<UserProfile>()

    val nameComplete = MutableLiveData<UiEvent<Boolean>>()
    val errors = MutableLiveData<UiEvent<Throwable>>()

    /**
     * Last fetched preferences, empty until checkPreferencesSet succeeds; findPreferences returns
     * the first entry for a client, or null.
     */
    private var preferences: List<ClientContactPreferences> = emptyList()
    
    val clientId = MutableLiveData<String>()

    fun findPreferences(client: String): ClientContactPreferences? =
        preferences.firstOrNull { it.client == client }

    fun checkPreferencesSet(platformClientId: String, elraTecClientId: String) {
        profileRepository
            .fetchContactPreferences(platformClientId, elraTecClientId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    errors.value = UiEvent(it)
                },
                onSuccess = { clientPreferences ->
                    preferences = clientPreferences
                    preferencesSet.value = clientPreferences.all {
                        (it.client == elraTecClientId || it.client == platformClientId) && it.preferences.set
                    }
                }
            ).addTo(disposables)
    }

    fun loadProfile() {
        profileRepository
            .fetchUserProfile()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    errors.value = UiEvent(it)
                },
                onSuccess = { profile ->
                    this.profile.value = profile
                    nameComplete.value =
                        UiEvent(
                            profile.firstName.isNullOrBlank() || profile.lastName.isNullOrBlank()
                        )
                }).addTo(disposables)
    }

    fun saveClientId(id: String?, optedIn: Boolean) {
        // A null id saves nothing; clientId changes only after the save completes, so a failed
        // save leaves the current opt-in screen in place.
        id?.let { fullId ->
            profileRepository
                .saveContactPreferences(optedIn, fullId, null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(
                    onError = Timber::e,
                    onComplete = {
                        clientId.value = fullId
                    }
                ).addTo(disposables)
        }
    }

    class Factory(
        private val profileRepository: ElraTecProfileRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast to T holds because AuthFragment asks only for AuthViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AuthViewModel(profileRepository, ioScheduler, uiScheduler) as T
    }
}

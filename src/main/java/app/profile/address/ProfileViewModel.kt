/*
 * Holds the profile form's state and sends the finished profile to ElraTecProfileRepository.
 * Validation methods publish results to LiveData the fragment observes, setAvatarData stores the
 * picture for the next submitProfile call, and a save's outcome arrives as either profileSaved or
 * errorEvent.
 */
package app.profile.address

import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenViewTracker
import app.profile3.ElraTecProfileRepository
import app.util2.BaseViewModel
import io.reactivex.Scheduler

class ProfileViewModel(
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker,
    private val isFullProfile: Boolean
) : BaseViewModel() {

    /**
     * Null until an image is loaded; then sent unchanged with every later submit.
     */
    private var avatarData: String? = null

    val submitEnabled = MutableLiveData<Boolean>()
    val firstNameError = MutableLiveData<Boolean>()
    val lastNameError = MutableLiveData<Boolean>()
    val profileSaved = MutableLiveData<Unit>()
    val errorEvent = MutableLiveData<Throwable>()
    val screenName = MutableLiveData<String>()

    init {
        // Step label for the screen, "3 OF 3" in the full profile flow and "2 OF 2" otherwise.
        screenName.value =
            when {
                isFullProfile -> {
                    "3 OF 3"
                }
                else -> {
                    "2 OF 2"
                }
            }
    }

    fun validateFirstName(value: String) {
        firstNameError.value = value.isEmpty()
    }

    fun validateLastName(value: String) {
        lastNameError.value = value.isEmpty()
    }

    fun updateSubmitEnabled(firstName: String, lastName: String) {
        submitEnabled.value = firstName.isNotEmpty() && lastName.isNotEmpty()
    }

    fun setAvatarData(value: String?) {
        avatarData = value
    }

    fun submitProfile(screenName: String, firstName: String, lastName: String) {
        // Work runs on ioScheduler and results return on uiScheduler, where LiveData values are
        // set; the screen name goes to the repository as nickname.
        disposables.add(
            profileRepository.updateProfile(
                firstName = firstName.nullIfEmpty(),
                lastName = lastName.nullIfEmpty(),
                nickname = screenName.nullIfEmpty(),
                profilePicture = avatarData
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { profileSaved.value = Unit },
                    { errorEvent.value = it }
                )
        )
    }

    fun trackScreen() {
        tracker.start("Complete ElraTec Account")
    }

    fun stopTracking() {
        tracker.stop()
    }

    companion object
}

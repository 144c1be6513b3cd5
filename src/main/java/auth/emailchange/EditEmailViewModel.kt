/*
 * Holds the edit-email form state as LiveData and runs the update request. Validation uses
 * isValidEmail and isValidPassword; updateEmail subscribes on ioScheduler and observes on
 * uiScheduler, which must be the main thread because its callbacks set LiveData values.
 */
package auth.emailchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.cysanix.elratec2.isValidEmail
import com.cysanix.elratec2.isValidPassword
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository

class EditEmailViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModel() {

    val emailError = MutableLiveData<Boolean>()
    val passwordError = MutableLiveData<Boolean>()
    val buttonEnabled = MutableLiveData<Boolean>()

    /**
     * One-shot signals carrying Unit: observers react to each assignment, not to the value.
     */
    val navigateBack = MutableLiveData<Unit>()
    val errorMessage = MutableLiveData<Unit>()

    fun trackScreen() = tracker.start("Change ElraTec Email")

    fun stopTracking() = tracker.stop()

    fun checkEmail(email: String) {
        // Stores the inverse, so true means the email failed validation.
        emailError.value = !email.isValidEmail()
    }

    fun checkPassword(password: String) {
        passwordError.value = !password.isValidPassword()
    }

    fun updateButtonState(email: String, password: String) {
        buttonEnabled.value = email.isValidEmail() && password.isValidPassword()
    }

    fun updateEmail(email: String, password: String) {
        authRepository.updateEmail(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { navigateBack.value = Unit },
                { errorMessage.value = Unit }
            )
    }
}

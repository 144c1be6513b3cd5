/*
 * Holds forgot-password state as LiveData fields that the fragment observes, and checks input with
 * isValidEmail. Each validation method sets true when the field it checks is invalid.
 * updateFormValid reports whether both inputs are valid and equal. sendResetPassword runs the
 * repository call and reports success on navigationEvent and failure on errors.
 */
package forgotpassword

import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenViewTracker
import com.cysanix.elratec2.isValidEmail
import app.util2.BaseViewModel
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository

class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : BaseViewModel() {

    val emailError = MutableLiveData<Boolean>()
    val confirmEmailError = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<Unit>()
    val errors = MutableLiveData<Throwable>()
    val formValid = MutableLiveData<Boolean>()

    private fun postNavigateBack() {
        // Set directly, which requires the main thread; observeOn(uiScheduler) below delivers the
        // result there.
        navigationEvent.value = Unit
    }

    fun validateConfirmEmail(confirmEmail: String) {
        confirmEmailError.setValue(
            !confirmEmail.isValidEmail(),
        )
    }

    fun validateEmail(email: String) {
        emailError.setValue(
            !email.isValidEmail(),
        )
    }

    fun sendResetPassword(email: String) {
        // The request runs on ioScheduler and results arrive on uiScheduler. Each request is kept
        // in disposables, and repeated taps start separate requests.
        val disposable = authRepository.resetPassword(email)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(::postNavigateBack) { errors.value = it }
        disposables.add(disposable)
    }

    fun trackScreenView() {
        tracker.start("ElraTec Forgotten Password")
    }

    fun clearTracking() {
        tracker.stop()
    }

    fun updateFormValid(email: String, confirmEmail: String) {
        formValid.setValue(
                email.isValidEmail() && confirmEmail.isValidEmail() && email == confirmEmail
        )
    }

    companion object
}

/*
 * Holds sign-in form state as LiveData: per-field validity set on blur, whole-form validity set on
 * each edit, and the outcome of a login request made through the repository. Results are written
 * with value, so every write must happen on the main thread, which is why login observes on
 * uiScheduler.
 */
package signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.cysanix.elratec2.isValidEmail
import com.cysanix.elratec2.isValidPassword
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import com.cysanix.fs.auth.data.AuthRepository

class SignInViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModel() {

    companion object

    private val _emailInvalid = MutableLiveData<Boolean>()
    private val _passwordInvalid = MutableLiveData<Boolean>()
    private val _loginSuccess = MutableLiveData<Unit>()
    private val _loginError = MutableLiveData<Throwable>()
    private val _formValid = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    val formValid: MutableLiveData<Boolean> get() = _formValid
    val emailInvalid: MutableLiveData<Boolean> get() = _emailInvalid
    val passwordInvalid: MutableLiveData<Boolean> get() = _passwordInvalid
    val loginError: MutableLiveData<Throwable> get() = _loginError
    val loginSuccess: MutableLiveData<Unit> get() = _loginSuccess

    /**
     * Validates an email and emit any error if invalid to the corresponding livedata.
     */
    fun validateEmail(email: String) {
        _emailInvalid.value = !email.isValidEmail()
    }

    /**
     * Validates a password and emit any error if invalid to the corresponding livedata.
     */
    fun validatePassword(password: String) {
        _passwordInvalid.value = !password.isValidPassword()
    }

    /**
     * Sends a login request to the repository.
     */
    fun login(email: String, password: String) {
        // Each call adds its own subscription, and all of them are disposed together only in
        // onCleared. Success posts to loginSuccess and failure posts the throwable to loginError.
        disposables.add(authRepository.login(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { emitLoginSuccess() },
                { _loginError.value = it }
            ))
    }

    /**
     * Informs UI of a login success.
     */
    private fun emitLoginSuccess() {
        // Unit is posted only to notify observers. LiveData dispatches every set, even when the
        // same Unit is set again.
        _loginSuccess.value = Unit
    }

    fun trackScreenView() {
        tracker.start("ElraTec Sign In")
    }

    /**
     * Stops the tracker but leaves disposables alone, so an in-flight login survives onStop.
     */
    fun release() {
        tracker.stop()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * True only when both fields pass the same checks that validateEmail and validatePassword use.
     */
    fun updateFormValidity(email: String, password: String) {
        _formValid.value = email.isValidEmail() && password.isValidPassword()
    }
}

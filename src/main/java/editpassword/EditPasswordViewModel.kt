/*
 * Holds the password form's state as LiveData and runs the password update off the main thread.
 * The validation methods write boolean flags that the screen observes. changePassword subscribes
 * to the repository on the io scheduler and posts a success or error event on the UI scheduler,
 * and onCleared disposes any pending work.
 */
package editpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.cysanix.elratec2.isValidPassword as isValid
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class EditPasswordViewModel(
        private val authRepository: AuthRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val tracker: ScreenViewTracker
) : ViewModel() {

    /**
     * Collects the update subscriptions so that onCleared can cancel any still in flight when the
     * view model is destroyed.
     */
    private val disposables = CompositeDisposable()

    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: MutableLiveData<Boolean> get() = _submitEnabled

    private val _successEvent = MutableLiveData<Unit>()
    val successEvent: MutableLiveData<Unit> get() = _successEvent

    private val _errorEvent = MutableLiveData<Unit>()
    val errorEvent: MutableLiveData<Unit> get() = _errorEvent

    private val _newPasswordError = MutableLiveData<Boolean>()
    val newPasswordError: MutableLiveData<Boolean> get() = _newPasswordError

    private val _confirmPasswordError = MutableLiveData<Boolean>()
    val confirmPasswordError: MutableLiveData<Boolean> get() = _confirmPasswordError

    fun validateForm(oldPassword: String, newPassword: String) {
        // Submit is enabled only when both values pass isValid; a single invalid value disables
        // it.
        _submitEnabled.value = oldPassword.isValid() && newPassword.isValid()
    }

    fun validateNewPassword(password: String) {
        _newPasswordError.value = !password.isValid()
    }

    fun validateConfirmPassword(password: String) {
        _confirmPasswordError.value = !password.isValid()
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        // Results are observed on uiScheduler because a LiveData value must be set on the main
        // thread.
        disposables.add(authRepository.updatePassword(oldPassword, newPassword).subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({
            _successEvent.value = Unit
        }, {
            _errorEvent.value = Unit
        }))
    }

    fun trackScreen() {
        tracker.start("Change ElraTec Password")
    }

    fun endTracking() {
        tracker.stop()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object
}

/*
 * Backs the sign-in prompt. It checks once, on construction, whether a user is signed in and emits
 * HOME if so. The two public methods turn button taps into SIGN_IN and SIGN_UP events.
 */
package app.settings

import androidx.lifecycle.ViewModel
import app.support.NavigationEvent
import app.support.Navigator
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class SignInViewModel(
    authRepository: AuthRepository,
    private val navigator: Navigator,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler
) : ViewModel() {

    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            authRepository.userIsSignedIn()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ signedIn ->
                    if (signedIn) {
                        // When no user is signed in, nothing is emitted and the prompt stays.
                        navigator.emitEvent(NavigationEvent.HOME)
                    }
                }, {
                    // If the sign-in state cannot be read, the user stays on this screen.
                })
        )
    }

    fun navigateToSignIn() {
        navigator.emitEvent(NavigationEvent.SIGN_IN)
    }

    fun navigateToSignUp() {
        navigator.emitEvent(NavigationEvent.SIGN_UP)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing drops a pending sign-in check, so no HOME event arrives after the view model is
        // gone.
        disposables.clear()
    }
}

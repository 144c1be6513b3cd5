/*
 * Registers a new account through AuthRepository and turns the result into one of three LiveData
 * signals that the fragment observes. The request subscribes on the IO scheduler and delivers its
 * result on the UI scheduler. This matters because assigning value is done on that scheduler, and
 * LiveData.setValue must run on the main thread.
 */
package com.cysanix.elratec2.ui.authentication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.support.Navigator
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AccountAlreadyExistsException
import com.cysanix.fs.auth.data.AuthRepository
import timber.log.Timber

class ElraTecCreateAccount1ViewModel(
        private val authRepository: AuthRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val navigator: Navigator) : ViewModel() {
    val registerAccountComplete = MutableLiveData<Unit>()
    val accountAlreadyExists = MutableLiveData<Unit>()
    val registerAccountError = MutableLiveData<Unit>()

    fun navigateToTerms(termsUrl: String) {
        navigator.openLink(termsUrl)
    }

    /**
     * Each call starts its own independent registration request.
     */
    fun onCreateAccountClicked(email: String, password: String) {
        authRepository.registerAccount(email, password)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    registerAccountComplete.value = Unit
                }, {
                    // AccountAlreadyExistsException gets its own signal, so the fragment can offer
                    // sign-in instead of the generic error.
                    if (it is AccountAlreadyExistsException) {
                        Timber.d(it, "Error registering. Account already exists")
                        accountAlreadyExists.value = Unit
                    } else {
                        Timber.d(it, "Error registering new account")
                        registerAccountError.value = Unit
                    }
                })
    }
}

/*
 * Resends the verification email on an IO scheduler and delivers the outcome on the UI scheduler,
 * where the LiveData value is set directly.
 */
package com.cysanix.elratec2.ui.confirmemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.auth.data.AuthRepository

import io.reactivex.Scheduler

import timber.log.Timber

class ElraTecConfirmEmailViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler) : ViewModel() {

    /**
     * Carries no data; each emission only marks that a resend attempt has ended.
     */
    val emailResendComplete = MutableLiveData<Unit>()

     fun onResendEmailClicked() {
         authRepository
             .resendVerificationEmail()
             .subscribeOn(ioScheduler)
             .observeOn(uiScheduler)
             .subscribe({
                 emailResendComplete.value = Unit
             }, {
                 // Failure is only logged at debug level and is then treated like success.
                 Timber.d(it, "Error resending email verification")

                 // we don't inform the user if something goes wrong.
                 // the user will be able to continue anyway.
                 emailResendComplete.value = Unit
             })
    }
}

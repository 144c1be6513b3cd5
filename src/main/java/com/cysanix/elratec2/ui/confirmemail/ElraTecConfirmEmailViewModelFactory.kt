package com.cysanix.elratec2.ui.confirmemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.auth.data.AuthRepository

import io.reactivex.Scheduler

class ElraTecConfirmEmailViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler) : ViewModelProvider.Factory {

    /**
     * Always builds ElraTecConfirmEmailViewModel; the unchecked cast holds only when modelClass
     * is that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ElraTecConfirmEmailViewModel(authRepository, ioScheduler, uiScheduler) as T
    }
}

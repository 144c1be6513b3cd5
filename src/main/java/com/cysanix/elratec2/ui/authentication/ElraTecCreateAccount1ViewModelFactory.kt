package com.cysanix.elratec2.ui.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.support.Navigator
import io.reactivex.Scheduler
import com.cysanix.fs.auth.data.AuthRepository

class ElraTecCreateAccount1ViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so this factory only works when ElraTecCreateAccount1ViewModel
     * is requested; any other class fails the cast where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        ElraTecCreateAccount1ViewModel(authRepository, ioScheduler, uiScheduler, navigator) as T
}

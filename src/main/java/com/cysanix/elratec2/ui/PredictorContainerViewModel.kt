/*
 * Turns the Navigator event stream and the auth signed-in stream into LiveData for
 * PredictorContainerFragment. It subscribes once in init and disposes both subscriptions in
 * onCleared.
 */
package com.cysanix.elratec2.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.auth.data.AuthRepository

import io.reactivex.disposables.Disposable

import app.support.NavigationEvent
import app.support.Navigator

class PredictorContainerViewModel(
    private val authRepository: AuthRepository,
    private val navigator: Navigator
) : ViewModel() {

    private var navigationDisposable: Disposable? = null
    private var signedInDisposable: Disposable? = null

    val navigateTo = MutableLiveData<NavigationEvent>()
    val userSignedOut = MutableLiveData<Unit>()

    init {
        // LiveData.setValue throws when called off the main thread, so both streams must emit
        // there.
        navigationDisposable = navigator.getEvents().subscribe { navigateTo.value = it }
        // Ignores the first emitted state and only reports later sign-outs
        signedInDisposable = authRepository.userIsSignedIn()
            .skip(1)
            .subscribe { if (!it) userSignedOut.value = Unit }
    }

    override fun onCleared() {
        super.onCleared()
        navigationDisposable?.dispose()
        signedInDisposable?.dispose()
    }
}

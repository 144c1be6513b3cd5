/*
 * Builds the container view model from the auth repository and navigator it was given, and returns
 * a PredictorContainerViewModel cast unchecked to T, whatever class is requested.
 */
package com.cysanix.elratec2.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.auth.data.AuthRepository

import app.support.Navigator

class PredictorContainerViewModelFactory(
    private val authRepository: AuthRepository,
    private val navigator: Navigator
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PredictorContainerViewModel(authRepository, navigator) as T
    }
}

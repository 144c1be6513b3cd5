/*
 * Runs the sign-in request off the main thread and reports its outcome as one-shot events. It
 * fetches an auth or anonymous token, asks Rewards4Service to create an account with that token,
 * and emits Completed on success or ShowError with a message taken from the HTTP error body on
 * failure.
 */
package com.cysanix.rugby.rfl.ui.rewards4.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.util2.DispatcherProvider

@HiltViewModel
class Rewards4SignInViewModel @Inject constructor(
    private val rewards4Service: Rewards4Service,
    private val dispatchers: DispatcherProvider,
    private val elratecAuthProvider: ElratecAuthProvider
) : ViewModel() {

    sealed class SignInEvent {
        object Completed : SignInEvent()
        class ShowError(val error: String) : SignInEvent()
    }

    /**
     * With no replay or buffer, an emit that has no active collector is dropped, not stored.
     */
    private val mutableEvents: MutableSharedFlow<SignInEvent> = MutableSharedFlow()
    val eventFlow: SharedFlow<SignInEvent> = mutableEvents.asSharedFlow()

    fun signIn() {
        viewModelScope.launch(dispatchers.io()) {
            runCatching {
                // Fetch auth token for further request
                val authToken = elratecAuthProvider.getAuthOrAnonToken()
                rewards4Service.createAccount(authToken).await()
                withContext(dispatchers.main()) {
                    mutableEvents.emit(SignInEvent.Completed)
                }
            }.onFailure { exception ->
                val errorBody = (exception as? HttpException)?.response()?.errorBody()?.string()
                // Take the error message from the quoted parts of the error body
                val cleanErrorBody = errorBody?.split("\"")?.getOrNull(7)
                withContext(dispatchers.main()) {
                    mutableEvents.emit(SignInEvent.ShowError(cleanErrorBody ?: ""))
                }
            }
        }
    }

}

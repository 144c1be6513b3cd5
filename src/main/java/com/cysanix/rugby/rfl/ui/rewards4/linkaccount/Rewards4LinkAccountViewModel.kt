/*
 * Drives a screen that links a rewards account to an email. It reads the email from the current
 * token into observable state, and sends a link request whose outcome comes back as a one-off
 * event. Token and network work run on the io dispatcher, while state updates and event emission
 * switch to main.
 */
package com.cysanix.rugby.rfl.ui.rewards4.linkaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.getEmail
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service
import app.util2.DispatcherProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlinx.coroutines.rx2.await

class Rewards4LinkAccountViewModel(
    private val rewards4Service: Rewards4Service,
    private val dispatchers: DispatcherProvider,
    private val elratecAuthProvider: ElratecAuthProvider
) : ViewModel() {

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val mutableEvents = MutableSharedFlow<ViewEvent>()
    val events: SharedFlow<ViewEvent> = mutableEvents.asSharedFlow()
    private val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState

    /**
     * Fills state with the email taken from the auth or anonymous token. Whatever getEmail
     * returns, null included, replaces the previous value.
     */
    fun loadSavedEmail() {
        viewModelScope.launch(dispatchers.io()) {
            val authToken = elratecAuthProvider.getAuthOrAnonToken()
            val email = authToken.getEmail()
            withContext(dispatchers.main()) {
                mutableState.update { it.copy(rewards4Email = email) }
            }
        }
    }

    fun linkAccount(email: String) {
        viewModelScope.launch(dispatchers.io()) {
            kotlin.runCatching {
                val authToken = elratecAuthProvider.getAuthOrAnonToken()
                val myRewards = rewards4Service.linkAccount(
                    authToken,
                    email.ifEmpty { null }
                ).await()
                withContext(dispatchers.main()) {
                    // A response without a message still emits an event, with an empty string.
                    mutableEvents.emit(ViewEvent.MessageEvent(myRewards.message ?: ""))
                }
            }.onFailure {
                // The error message is the eighth quote-delimited token of the error body
                val errorMessage =
                    (it as? HttpException)?.response()?.errorBody()?.string()?.split("\"")?.getOrNull(7)

                withContext(dispatchers.main()) {
                    mutableEvents.emit(ViewEvent.ErrorEvent(errorMessage ?: ""))
                }
            }
        }
    }

    sealed class ViewEvent {
        class ErrorEvent(val error: String) : ViewEvent()
        class MessageEvent(val message: String) : ViewEvent()
    }

    /**
     * Holds only the prefilled email, which stays null until loadSavedEmail sets it.
     */
    data class ViewState(
        val rewards4Email: String? = null
    )
}

/*
 * Loads a rewards balance and fetches account deep links for a screen, running each service call
 * on the IO dispatcher and publishing results on the main dispatcher. Each request first gets a
 * token from the auth provider, then awaits the service's Rx result. The balance goes into a
 * StateFlow of ViewState, which starts as loading and is replaced by a success or error copy. Link
 * requests end as one-off events on a SharedFlow: a URL to open or an error message.
 */
package com.cysanix.rugby.rfl.ui.rewards4.balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resource.Resource
import app.resource.Status
import app.util2.DispatcherProvider
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import kotlinx.coroutines.rx2.await

class Rewards4BalanceViewModel(
    private val rewards4Service: Rewards4Service,
    private val dispatchers: DispatcherProvider,
    private val elratecAuthProvider: ElratecAuthProvider
) : ViewModel() {
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped
     * rather than kept for a later collector.
     */
    private val mutableEvents = MutableSharedFlow<BalanceEvent>()
    val events: SharedFlow<BalanceEvent> = mutableEvents.asSharedFlow()
    private val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState

    // Emits the link to open, or an error event when the service returned none.
    private suspend fun emitLink(link: String?) {
        // A null and an empty link are both treated as failures, so the screen never receives an
        // OpenLink with an empty URL.
        if (link.isNullOrEmpty())
            withContext(dispatchers.main()) {
                mutableEvents.emit(BalanceEvent.ShowError("An error occurred when fetching your account link, please try again"))
            }
        else
            withContext(dispatchers.main()) { mutableEvents.emit(BalanceEvent.OpenLink(link)) }
    }

    fun requestLink(requestedLink: BalanceLink) {
        viewModelScope.launch(dispatchers.io()) {
            try {
                val token = elratecAuthProvider.getAuthOrAnonToken()
                val response = rewards4Service.getDeepLink(token).await()
                val data = response.data
                // A response with null data passes null here, which emitLink turns into the error
                // event.
                when (requestedLink) {
                    BalanceLink.MyAccountLink -> emitLink(data?.myAccountLink)
                    BalanceLink.CollectPointsLink -> emitLink(data?.collectPointsLink)
                    BalanceLink.SpendPointsLink -> emitLink(data?.spendPointsLink)
                    BalanceLink.HowItWorksLink -> emitLink(data?.howItWorksLink)
                }
            } catch (ex: Throwable) {
                Logger.error(ex)
                withContext(dispatchers.main()) {
                    mutableEvents.emit(BalanceEvent.ShowError(ex.message ?: ""))
                }
            }
        }
    }

    fun loadBalance() {
        viewModelScope.launch(dispatchers.io()) {
            try {
                val token = elratecAuthProvider.getAuthOrAnonToken()
                val response = rewards4Service.getMyRewards(token).await()
                // Missing data or value counts as a successful balance of 0.0, not an error.
                val data = response.data?.value ?: 0.0
                withContext(dispatchers.main()) {
                    // copy keeps any other ViewState fields and replaces only rewards4Value.
                    mutableState.value =
                        mutableState.value.copy(rewards4Value = Resource(Status.SUCCESS, data, null))
                }
            } catch (ex: Throwable) {
                Logger.error(ex)
                withContext(dispatchers.main()) {
                    mutableState.value =
                        mutableState.value.copy(rewards4Value = Resource(Status.ERROR, null, ex))
                }
            }
        }
    }

    enum class BalanceLink {
        MyAccountLink, CollectPointsLink, SpendPointsLink, HowItWorksLink
    }

    sealed class BalanceEvent {
        class ShowError(private val error: String) : BalanceEvent()
        class OpenLink(val url: String) : BalanceEvent()
    }

    /**
     * Before loadBalance finishes, the balance reads as loading with no data or error.
     */
    data class ViewState(
        val rewards4Value: Resource<Double> = Resource(Status.LOADING, null, null)
    )
}

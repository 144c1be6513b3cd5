/*
 * Builds the membership screen's view state from the auth provider's login flow. On each
 * login-state emission it reads the current auth or anonymous token, checks it for the over-18
 * role, and publishes both flags together. When that role is present it also starts a background
 * rewards lookup, whose result goes only to the account preferences and not into the view state.
 */
package com.cysanix.rugby.rfl.ui.more.submenues.membership

import androidx.lifecycle.viewModelScope
import app.auth2.hasOver18Role
import logging.Logger
import kotlinx.coroutines.rx2.await
import app.settings2.AccountStore as PrefsManager
import app.util2.BaseViewModel
import app.util2.DispatcherProvider
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MembershipAndBenefitsViewModel(
    private val rewards4Service: Rewards4Service,
    private val prefsManager: PrefsManager,
    private val dispatchers: DispatcherProvider,
    private val elratecAuthProvider: ElratecAuthProvider
) : BaseViewModel() {
    data class ViewState(
        val isLoggedIn: Boolean = false,
        val isOver18: Boolean = false,
    )


    /**
     * Writable backing flow; callers see it only through the read-only state.
     */
    private val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState


    init {
        mutableState.value = ViewState()
        observeLoginState()
    }

    private fun loadRewards(userToken: String) {
        // Each over-18 emission starts its own lookup on the IO dispatcher, and viewModelScope
        // cancels it when the view model is cleared.
        viewModelScope.launch(dispatchers.io()) {
            try {
                val rewardsProfileDetails =
                    rewards4Service.getMyRewards(userToken)
                        .await()
                val statusId = rewardsProfileDetails?.data?.rewardsId
                // A missing or zero rewards id means the user has no rewards membership
                val hasRewards =
                    statusId != 0 && statusId != null
                prefsManager.setHasRewards4Account(hasRewards)
            } catch (error: Throwable) {
                // Any failure, including from await, stores false so no earlier true value
                // lingers.
                Logger.e(error)
                prefsManager.setHasRewards4Account(false)
            }
        }
    }

    private fun currentState() = state.value

    private fun observeLoginState() {
        elratecAuthProvider
            .isLoggedInFlow()
            .flowOn(dispatchers.default())
            .onEach { isLoggedIn ->
                val userToken = elratecAuthProvider.getAuthOrAnonToken()
                val isOver18 = userToken.hasOver18Role()
                // Rewards are only loaded for users whose token carries the over-18 role
                if (isOver18) {
                    loadRewards(userToken)
                }
                // copy keeps any other ViewState fields and changes only the two flags.
                withContext(dispatchers.main()) {
                    mutableState.value =
                        currentState().copy(isLoggedIn = isLoggedIn, isOver18 = isOver18)
                }
            }
            .launchIn(viewModelScope)
    }
}

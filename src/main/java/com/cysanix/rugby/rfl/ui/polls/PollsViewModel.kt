/*
 * Loads the manual sponsored polls for one bridgeId and exposes them as a Resource in a StateFlow.
 * Loading starts from init; each run emits loading, then success with the fetched blocks or error
 * with the thrown exception, and each emission that passes debounceUnlessLoading is copied into
 * the state.
 */
package com.cysanix.rugby.rfl.ui.polls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.PollRepository
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.resource.Resource
import app.resource.debounceUnlessLoading

class PollsViewModel(
    private val bridgeId: String,
    private val loadPollBlocksUseCase: PollRepository,
) : ViewModel() {
    /**
     * polls stays null until the first emission arrives.
     */
    data class ViewState(
        val polls: Resource<List<ContentBlock.PollBlock>>? = null,
    )

    private val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    init {
        loadPolls()
    }

    fun loadPolls() {
        // Cold flow: fetchPolls runs only when launchIn collects it. catch sits after onStart, so
        // an exception from the fetch becomes an error with no data instead of cancelling the
        // collector.
        val polls = flow {
            emit(
                Resource.success(
                    loadPollBlocksUseCase.fetchPolls(bridgeId, BridgePollType.MANUAL_SPONSORED)
                )
            )
        }
            .onStart { emit(Resource.loading(null)) }
            .catch { emit(Resource.error(null, it)) }

        // Each call to loadPolls starts another collector in viewModelScope, and these are
        // cancelled when the view model is cleared.
        polls.debounceUnlessLoading()
            .onEach {
                mutableState.update { state ->
                    state.copy(polls = it)
                }
            }
            .launchIn(viewModelScope)
    }
}

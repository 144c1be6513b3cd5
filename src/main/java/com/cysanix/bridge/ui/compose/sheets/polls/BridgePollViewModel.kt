/*
 * Backs a poll sheet by holding a ViewState in a StateFlow and sending one-shot dismiss and
 * vote-failure signals on a separate SharedFlow. loadPoll fetches a poll block on the IO
 * dispatcher, resolves its PollState and replaces the whole state. The UI routes option taps to
 * onOptionSelected and its single action button to onActionClicked. That handler branches on the
 * current pollState to vote, toggle result visibility, share or dismiss, and the vote path reads
 * poll and selection before launching, so the coroutine works on that snapshot.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import analytics3.AnalyticsReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bridge.Bridge
import app.torrotra.FormsConfig
import app.torrotra.PollState
import app.torrotra.PollStateResolver
import com.cysanix.bridge.core.domain.models.ContentBlock
import datasource.BridgeDataSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.events.NavigationEvent
import app.util2.DispatcherProvider
import app.analytics.events.PollOpenEvent
import app.bridge.PollBlockRepository
import kotlin.time.Duration.Companion.seconds

public class BridgePollViewModel(
    private val dispatchers: DispatcherProvider,
    private val bridgeDataSource: BridgeDataSource,
    private val loadPollBlockUseCase: PollBlockRepository,
    private val sendAnalyticsEventsUseCase: AnalyticsReporter
) : ViewModel() {

    private val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<PollEvent>()
    val events: SharedFlow<PollEvent> = mutableEvents.asSharedFlow()

    sealed class PollEvent {
        object Dismiss : PollEvent()

        object VoteFailed : PollEvent()
    }

    data class ViewState(
        val poll: ContentBlock.PollBlock? = null,
        val pollState: PollState = PollState.PENDING,
        val selectedOption: ContentBlock.PollBlock.PollOption? = null
    ) {
        /**
         * Computed in the constructor, and copy() runs the constructor again, so every copy with a
         * new pollState also recomputes canVote.
         */
        val canVote: Boolean = pollState.canVote()
    }

    private fun emitDismiss() {
        viewModelScope.launch {
            mutableEvents.emit(PollEvent.Dismiss)
        }
    }

    /**
     * The fetched poll's own selected flags decide selectedOption, so a local choice that has not
     * been voted on is lost on reload.
     */
    fun loadPoll(pollId: String, trackAnalytics: Boolean = false) {
        viewModelScope.launch(dispatchers.io) {
            val poll = loadPollBlockUseCase.fetchPollBlock(pollId)
            val pollState = PollStateResolver.resolveState(poll)
            if (trackAnalytics) {
                sendPollAnalytics(poll)
            }

            mutableState.update {
                ViewState(
                    poll = poll,
                    pollState = pollState,
                    selectedOption = poll.options?.firstOrNull { it.selected }
                )
            }
        }
    }

    fun onActionClicked(getShareText: (String) -> String) {
        val state = state.value
        val shareButton = state.poll?.showShareButton == true

        // For example, OPEN_HIDE_RESULTS_NOT_VOTED submits a vote, while PENDING or any state not
        // listed falls through to a dismiss event.
        when (state.pollState) {
            PollState.OPEN_SHOW_RESULTS_NOT_VOTED,
            PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> submitVote()

            PollState.SUCCESS_HIDE_RESULTS -> hideResults()
            PollState.SUCCESS_SHOW_RESULTS -> showResultsThenRefresh()
            PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
            PollState.OPEN_HIDE_RESULTS_HAS_VOTED,
            PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
            PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> if (shareButton) shareResult(getShareText) else emitDismiss()

            else -> emitDismiss()
        }
    }

    fun onOptionSelected(option: ContentBlock.PollBlock.PollOption) {
        val state = state.value
        if (!state.canVote) return

        mutableState.update {
            // Compares ids from the snapshot read above rather than from it. With "a" selected,
            // tapping "a" clears the selection and tapping "b" selects "b".
            val selectedOption = if (state.selectedOption?.id == option.id) null else option
            it.copy(selectedOption = selectedOption)
        }
    }

    private fun shareResult(getShareText: (String) -> String) {
        val poll = state.value.poll ?: return
        // A null label becomes an empty string, and the caller's formatter turns it into the full
        // share text.
        val shareText = getShareText(poll.label.orEmpty().trim())
        FormsConfig.dispatchEvent(NavigationEvent.SharePollEvent(poll, shareText))
    }

    private fun hideResults() {
        mutableState.update { it.copy(pollState = PollState.OPEN_HIDE_RESULTS_HAS_VOTED) }
    }

    private fun showResultsThenRefresh() {
        viewModelScope.launch(dispatchers.io) {
            // Results appear at once. If there is no poll, the reload below is skipped but the
            // state change stays.
            mutableState.update { it.copy(pollState = PollState.OPEN_SHOW_RESULTS_HAS_VOTED) }

            // Reload the poll after a delay
            val poll = state.value.poll ?: return@launch
            delay(20.seconds)
            // Runs twenty seconds later without analytics, and loadPoll starts its own coroutine
            // and overwrites the state.
            loadPoll(poll.pollId)
        }
    }

    private suspend fun sendPollAnalytics(poll: ContentBlock.PollBlock) {
        runCatching {
            // runCatching is inline, so this return leaves sendPollAnalytics and nothing is sent.
            // Any exception thrown by the reporter is swallowed.
            val event = PollOpenEvent.FACTORY.create(poll) ?: return
            sendAnalyticsEventsUseCase.sendEvent(event)
        }
    }

    private fun submitVote() {
        val selectedOption = state.value.selectedOption
        val poll = state.value.poll
        // This is false when the poll or its options are null.
        val hasPostVoteMessage = poll?.options?.any { it.postVoteMessage != null } ?: false
        val showResults = state.value.pollState.showsResults()

        viewModelScope.launch(dispatchers.io) {
            // A missing poll or selection throws here, so it is reported as VoteFailed just like a
            // failed request.
            val request = runCatching {
                val checkedPoll = requireNotNull(poll)
                val checkedOption = requireNotNull(selectedOption)
                val authToken = Bridge.fetchAuthToken()
                bridgeDataSource.voteOnPoll(
                    checkedPoll.clientId,
                    authToken,
                    checkedPoll.pollId,
                    checkedOption,
                    true
                )
            }

            if (request.isFailure) {
                mutableEvents.emit(PollEvent.VoteFailed)
            } else {
                val poll = poll?.let {
                    PollStateResolver.withVote(it, request.getOrThrow())
                }

                // Post-vote message and shown results give SUCCESS_SHOW_RESULTS, while neither
                // gives OPEN_HIDE_RESULTS_HAS_VOTED.
                val state = when {
                    hasPostVoteMessage && showResults -> {
                        PollState.SUCCESS_SHOW_RESULTS
                    }

                    hasPostVoteMessage && !showResults -> {
                        PollState.SUCCESS_HIDE_RESULTS
                    }

                    !hasPostVoteMessage && showResults -> PollState.OPEN_SHOW_RESULTS_HAS_VOTED
                    else -> PollState.OPEN_HIDE_RESULTS_HAS_VOTED
                }

                mutableState.update {
                    // The selection becomes the option returned by voteOnPoll, not the one the
                    // user tapped.
                    it.copy(poll = poll, pollState = state, selectedOption = request.getOrThrow())
                }
            }
        }
    }
}

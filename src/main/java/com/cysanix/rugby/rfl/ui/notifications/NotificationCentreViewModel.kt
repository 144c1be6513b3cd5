/*
 * Holds the notification centre screen state: a fixed list of six alert categories whose checked
 * flags follow the device tags from TagRepository. Each tag list the repository emits is mapped
 * onto the alerts off the main thread and then published to state on the main thread. Toggling an
 * alert writes the matching tags back through the repository, and a failure is reported as a
 * one-off event.
 */
package com.cysanix.rugby.rfl.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fixtures.alerts.AlertItem
import app.res.Strings
import app.settings2.Serializer
import app.tags.store.TagRepository
import app.ui.events.UiEvent
import app.util2.DispatcherProvider
import com.cysanix.notification.tags.core.data.models.DeviceTag
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationCentreViewModel(private val tagsMediator: TagRepository,
                                  private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val _state: MutableLiveData<ViewState> = MutableLiveData(ViewState())
    val state: LiveData<ViewState> = _state

    private val _events: MutableLiveData<UiEvent<NotificationEvent>> = MutableLiveData()
    val events: LiveData<UiEvent<NotificationEvent>> = _events

    /**
     * Throws if the state is null, but _state is created already holding a ViewState.
     */
    private val currentState get() = requireNotNull(_state.value)

    init{
            // Each alert starts unchecked and names one tag; the checked flags on screen come from
            // TagItemsFlow once the repository emits.
            val alerts: List<NotificationAlert.Alert> = listOf(
                NotificationAlert.Alert(
                    title = Strings.ticketsTitle,
                    description = Strings.ticketsDescription,
                    tagNames = listOf("tickets"),
                    isChecked = false)
                ,
                NotificationAlert.Alert(
                    title = Strings.merchandiseTitle,
                    description = Strings.merchandiseDescription,
                    tagNames = listOf("merchandise"),
                    isChecked = false
                ),
                NotificationAlert.Alert(
                    title = Strings.matchdayInformationTitle,
                    description = Strings.matchdayInformationDescription,
                    tagNames = listOf("matchday_information"),
                    isChecked = false
                ),
                NotificationAlert.Alert(
                    title = Strings.rlwcRflContentTitle,
                    description = Strings.rlwcRflContentDescription,
                    tagNames = listOf("rlwc_rfl_content"),
                    isChecked = false
                ),
                NotificationAlert.Alert(
                    title = Strings.gamesCompetitionsAndBenefitsTitle,
                    description = Strings.gamesCompetitionsAndBenefitsDescription,
                    tagNames = listOf("games_competitions_and_benefits"),
                    isChecked = false
                ),
                NotificationAlert.Alert(
                    title = Strings.participationTitle,
                    description = Strings.participationDescription,
                    tagNames = listOf("participation"),
                    isChecked = false
                )
            )

            // The upstream mapping runs on the io dispatcher combined with Serializer.context(),
            // the state write switches to main, and collection stops when viewModelScope is
            // cancelled.
            TagItemsFlow(tagsMediator.getTags(), alerts)
                .flowOn(dispatchers.io + Serializer.context())
                .onEach { alerts -> withContext(dispatchers.main) { _state.value = currentState.copy(items = alerts) } }
                .launchIn(viewModelScope)
    }



    /**
     * State is not changed here; a toggle's shown value only follows the next tag list the
     * repository emits, if any.
     */
    fun updateAlertSubscriptions(
        tagNames : List<String>,
        isChecked : Boolean
    ){
        // postValue is used because the handler runs on the io dispatcher, not on the main thread.
        val handler = CoroutineExceptionHandler { _, _ ->
            _events.postValue(UiEvent(NotificationEvent.SaveErrorEvent))
        }
        // Every tag name gets the same value, e.g. ["tickets"] with true becomes one
        // DeviceTag("tickets", true).
        val tags = tagNames.map {name ->
            DeviceTag(name, isChecked)
        }
        viewModelScope.launch(dispatchers.io + handler) {
            tagsMediator.updateTags(tags)
        }
    }

    data class ViewState(val items : List<NotificationAlert> = emptyList())

    // Marks each alert as checked when the device tag matching its first tag name is enabled.
    private class TagItemsFlow(
        private val flow: Flow<List<AlertItem>>,
        private val alerts: List<NotificationAlert.Alert>
    ): Flow<List<NotificationAlert.Alert>> {

        /**
         * Only each alert's first tag name is looked up, and first() throws on an empty tagNames
         * list. A missing tag or a value other than true leaves the alert unchecked, e.g. a
         * response holding only merchandise=true checks just the merchandise alert.
         */
        override suspend fun collect(collector: FlowCollector<List<NotificationAlert.Alert>>) = flow.collect { tagResponse ->
            collector.emit(
                alerts.map { alert ->
                    alert.copy(isChecked =
                        tagResponse.find { response -> response.name == alert.tagNames.first() }?.value == true
                    )
                }
            )
        }

    }
}

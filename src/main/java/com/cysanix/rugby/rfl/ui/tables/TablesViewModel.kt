/*
 * Builds the state of a standings screen. Tab creation starts as soon as the view model is made:
 * competition tabs from two data providers and one content block are loaded in parallel, then
 * merged, ordered and published. After that, the table for the current tab is loaded. A single
 * StateFlow holds the tabs, the standings resources keyed by tab index, the content block and the
 * selected index. selectTab looks up tabs in that state, so it depends on loadTabs having
 * published them first.
 */
package com.cysanix.rugby.rfl.ui.tables

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.ContentBlockRepository
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.entities.CompetitionFilterItem
import com.cysanix.rugby.rfl.entities.StandingsItem
import com.cysanix.rugby.rfl.entities.TablesTabItem
import app.core.RemoteConfigValues
import app.fixtures2.FixtureFilters
import app.fixtures.CompetitionFilterBuilder
import app.fixtures.StandingsMapper
import app.fixtures.StandingsMapper.toStandingsItem
import app.fixtures2.CompetitionIdentificator
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.resource.Resource
import app.resource.debounceUnlessLoading
import app.resource.mapData
import app.settings2.CompetitionFilterStore
import errorhandling.exceptionHandler
import app.util2.DispatcherProvider

class TablesViewModel(
    private val rugbyDataSource: RugbyDataSource,
    private val dispatchers: DispatcherProvider,
    private val loadPcbByTagUseCase: ContentBlockRepository,
    private val bridgeClientId: String,
    private val filterSharedPrefs: SharedPreferences
) : ViewModel() {

    private val mutableState = MutableStateFlow(ViewState())
    /**
     * Holds the running table collection so that selecting another tab can cancel it before
     * starting a new one.
     */
    private var tableJob: Job? = null
    val stateFlow = mutableState.asStateFlow()

    data class ViewState(
        val tabs: List<TablesTabItem> = listOf(),
        val tabData: Map<Int, Resource<StandingsItem>> = mapOf(),
        val pcb: ContentBlock? = null,
        val currentTabIndex: Int = 0
    )

    /**
     * Reads the user's saved competition choices for one provider from SharedPreferences, letting
     * the store supply its fallback.
     */
    private fun readSavedFilters(provider: DataProvider) =
        CompetitionFilterStore.getCompetitionsOrFallback(filterSharedPrefs, provider)

    /**
     * Keeps FLUID competitions that have a division with a table in the configured season, then
     * drops those already covered by a highlight filter. Any failure gives an empty list, so the
     * OPTA tabs still appear.
     */
    private suspend fun filterFluidCompetitions(
        enabledFilters: List<CompetitionIdentificator>,
        orderById: Map<String, Int>
    ): List<CompetitionFilterItem> =
        runCatching {
            val comps = rugbyDataSource.getCompetitions(DataProvider.FLUID)
                .filter { comp ->
                    comp.divisions.any { div ->
                        div.seasonName == RemoteConfigValues.season && div.tableExists
                    }
                }
                // drop competitions whose first division is covered by a highlight filter
                .filter { comp ->
                    FixtureFilters.highlightFilters.none {
                        // The earlier filter keeps only competitions with at least one division,
                        // so first() always finds one here.
                        it.competitionId == comp.compId &&
                            it.divisionId == comp.divisions.first().divId
                    }
                }

            CompetitionFilterBuilder.checkedFilters(enabledFilters, comps, orderById)
        }.getOrElse { emptyList() }

    private suspend fun filterOptaCompetitions(
        enabledFilters: List<CompetitionIdentificator>,
        orderById: Map<String, Int>
    ): List<CompetitionFilterItem> =
        runCatching {
            // Only OPTA competitions named by some team filter become candidate tabs. A failure
            // yields no OPTA tabs.
            val comps = rugbyDataSource.getCompetitions(DataProvider.OPTA)
                .filter { comp ->
                    FixtureFilters.teamFilters.any { it.competitionId == comp.compId }
                }
            CompetitionFilterBuilder.buildFluidOnlyFilters(enabledFilters, comps, orderById)
        }.getOrElse { emptyList() }

    /**
     * Returns null instead of throwing when the content block cannot be fetched.
     */
    private suspend fun loadPcb() =
        runCatching { loadPcbByTagUseCase.fetchContentBlock(bridgeClientId, "Tables1") }.getOrNull()

    init { loadTabs() }

    fun loadTabs() {
        // Work runs on the default dispatcher, and the three loads below run concurrently within
        // this coroutine.
        viewModelScope.launch(dispatchers.default() + exceptionHandler()) {
            // competition id (as text) -> its position in the configured filter list
            val orderedIds = FixtureFilters.allFilters
                .map { it.competitionId }
                .withIndex()
                .associate { it.value.toString() to it.index }

            val optaJob = async { filterOptaCompetitions(readSavedFilters(DataProvider.OPTA), orderedIds) }
            val fluidJob = async { filterFluidCompetitions(readSavedFilters(DataProvider.FLUID), orderedIds) }
            val pcbJob = async { loadPcb() }

            // The awaits wait for all three loads before the tab list is built, whichever finishes
            // first.
            val pcb = pcbJob.await()
            // OPTA tabs go in before FLUID ones. Because the sort is stable, tabs with equal order
            // keep that sequence, and tabs with a null order go last. At most 200 tabs are kept.
            val tabs = ArrayList<CompetitionFilterItem>().apply {
                addAll(optaJob.await())
                addAll(fluidJob.await())
            }
                .sortedWith(compareBy(nullsLast()) { it.order })
                .map { StandingsMapper.toTablesTabItem(it) }
                .take(200)

            withContext(dispatchers.io()) {
                // Clamps the previous selection into the new tab range. For example, index 5 with
                // 3 tabs becomes 2, and an empty list gives 0.
                val index = stateFlow.value.currentTabIndex.coerceIn(0, maxOf(tabs.lastIndex, 0))
                mutableState.value = stateFlow.value.copy(tabs = tabs, pcb = pcb, currentTabIndex = index)
                // Starts loading the table for the clamped selection right after the new tabs are
                // published.
                selectTab(stateFlow.value.currentTabIndex)
            }
        }
    }

    /**
     * Shows a loading resource first, then either success or an error for the tab at this index.
     * The result is written into tabData under the same index.
     */
    fun selectTab(index: Int) {
        tableJob?.cancel()
        tableJob = flow {
            // The tab is looked up when the flow runs. An index out of range throws here, and
            // catch below turns that into an error resource.
            val item = stateFlow.value.tabs[index]
            emit(Resource.FACTORY.success(withContext(dispatchers.default() + exceptionHandler()) {
                rugbyDataSource.getTable(
                    competitionId = item.compId,
                    season = RemoteConfigValues.season,
                    images = true,
                    provider = item.dataProvider,
                    divisionId = item.divisionId?.toInt()
                )
            }))
        }
            .onStart { emit(Resource.FACTORY.loading(null)) }
            .catch { emit(Resource.FACTORY.error(null, it)) }
            .debounceUnlessLoading()
            .onEach {
                // Converts only the success data to a StandingsItem, leaving loading and error
                // states as they are.
                val standings = it.mapData { table -> table.toStandingsItem() }
                val newMap = stateFlow.value.tabData.toMutableMap().apply {
                    // Replaces only this tab's entry, so standings already loaded for other tabs
                    // stay in the map.
                    remove(index); put(index, standings)
                }
                withContext(dispatchers.io()) {
                    mutableState.value = stateFlow.value.copy(
                        tabData = newMap, currentTabIndex = index
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    companion object
}

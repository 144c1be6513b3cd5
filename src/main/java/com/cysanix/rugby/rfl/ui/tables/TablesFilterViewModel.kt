/*
 * Builds, edits and saves the competition filters for a tables screen, drawing on two data
 * providers. loadFilterOptions fetches OPTA and FLUID competitions concurrently, merges them with
 * the ids saved in SharedPreferences, sorts them and publishes them through state. toggleFilter
 * flips checked flags in the top-level list, or in a divisions sub-list opened by picking a
 * competition that has divisions, and resetFilters closes that sub-list. saveFilters writes the
 * checked selections for each provider from the current state, so it only reflects what has been
 * loaded and toggled so far.
 */
package com.cysanix.rugby.rfl.ui.tables

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fixtures.CompetitionFilterBuilder
import app.fixtures2.CompetitionIdentificator
import app.fixtures2.FixtureFilters
import app.settings2.CompetitionFilterStore
import app.util2.DispatcherProvider
import app.util2.findIndexOrNull
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.entities.CompetitionFilterItem
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TablesFilterViewModel(
    private val rugbyDataSource: RugbyDataSource,
    private val dispatchers: DispatcherProvider,
    private val filterSharedPrefs: SharedPreferences
) : ViewModel() {

    /**
     * Each change replaces the whole ViewState through copy, so collectors of state always receive
     * a new immutable snapshot.
     */
    private val mutableState = MutableStateFlow(ViewState())

    val state = mutableState.asStateFlow()

    private fun loadSavedIds(provider: DataProvider) = CompetitionFilterStore
        .getCompetitionsOrFallback(filterSharedPrefs, provider)

    private suspend fun filterFluidCompetitions(
        savedIds: List<CompetitionIdentificator>,
        idToFilterOrder: Map<String, Int>
    ): List<CompetitionFilterItem> {
        // A failed fetch yields an empty list, so the other provider's competitions can still be
        // shown.
        return try {
            val all = rugbyDataSource.getCompetitions(DataProvider.FLUID)
            // FLUID competitions that match an entry in highlightFilters are left out of the
            // filter list.
            val filtered = all.filter { comp ->
                FixtureFilters.highlightFilters.none { it.competitionId == comp.compId }
            }
            CompetitionFilterBuilder.buildCompetitionFilters(savedIds, filtered, idToFilterOrder)
        } catch (_: Throwable) {
            emptyList()
        }
    }

    private suspend fun filterOptaCompetitions(
        savedIds: List<CompetitionIdentificator>,
        idToFilterOrder: Map<String, Int>
    ): List<CompetitionFilterItem> {
        return try {
            val all = rugbyDataSource.getCompetitions(DataProvider.OPTA)
            CompetitionFilterBuilder.buildOptaOnlyFilters(savedIds, all, idToFilterOrder)
        } catch (_: Throwable) {
            emptyList()
        }
    }

    fun resetFilters() {
        mutableState.value = state.value.copy(divisions = emptyList())
    }

    fun loadFilterOptions() {
        viewModelScope.launch(dispatchers.main()) {
            // Ordering map built from FixtureFilters.allFilters: competition id to its position.
            val idToFilterOrder: Map<String, Int> =
                FixtureFilters.allFilters.withIndex().associate { (index, filter) ->
                    filter.competitionId.toString() to index
                }

            // Both async blocks start before either is awaited, so the two provider fetches
            // overlap.
            val optaCompetitionsDeferred = async {
                val savedIds = loadSavedIds(DataProvider.OPTA)
                filterOptaCompetitions(savedIds, idToFilterOrder)
            }

            val fluidCompetitionsDeferred = async {
                val savedIds = loadSavedIds(DataProvider.FLUID)
                filterFluidCompetitions(savedIds, idToFilterOrder)
            }

            val filters = buildList {
                addAll(optaCompetitionsDeferred.await())
                addAll(fluidCompetitionsDeferred.await())
            }

            // Items whose compId has a position in allFilters come first, in that order, and
            // unknown ids go last; for example, positions 3, none and 0 sort to 0, 3, none.
            // sortedWith is stable, so the unknown ids keep their merged order, OPTA before FLUID.
            val filterComparator =
                compareBy<CompetitionFilterItem, Int?>(nullsLast(naturalOrder())) { idToFilterOrder[it.compId] }
            val sortedFilters = filters.sortedWith(filterComparator)

            withContext(dispatchers.main()) {
                mutableState.value = state.value.copy(filters = sortedFilters)
            }
        }
    }

    data class ViewState(
        val filters: List<CompetitionFilterItem> = emptyList(),
        val divisions: List<CompetitionFilterItem> = emptyList(),
    ) {
        /**
         * This is computed once per ViewState instance, so it always matches the divisions and
         * filters it was copied with.
         */
        val activeFilters: List<CompetitionFilterItem> = when {
            divisions.isNotEmpty() -> divisions
            else -> filters
        }
    }

    fun toggleFilter(filter: CompetitionFilterItem) {
        // Picking a competition that has divisions opens its divisions list instead of toggling
        // it.
        if (filter.divisions.isNotEmpty()) {
            mutableState.value = state.value.copy(divisions = filter.divisions)
            return
        } else if (!filter.locked) {
            // While a divisions list is open, the matching division is found by divId and provider
            // and replaced at the same index, so the list order is kept.
            val divisions = when {
                state.value.divisions.isNotEmpty() -> {
                    state
                        .value
                        .divisions
                        .toMutableList()
                        .apply {
                            findIndexOrNull {
                                it.divId == filter.divId && it.dataProvider == filter.dataProvider
                            }?.let { index ->
                                val item = this.removeAt(index)
                                // The new flag is taken from the passed item's checked value, not
                                // from the stored copy.
                                this.add(index, item.copy(checked = !filter.checked))
                            }
                        }
                }
                else -> emptyList()
            }

            // The top-level match is flipped by compId and provider; when divisions are open, the
            // edited divisions list is also written back into its parent competition so that
            // saveFilters can see it.
            val filters = when {
                state.value.filters.isNotEmpty() -> {
                    state.value.filters.toMutableList().apply {
                        findIndexOrNull {
                            it.compId == filter.compId &&
                                it.dataProvider == filter.dataProvider
                        }?.let { index ->
                            val item = this.removeAt(index)
                            this.add(index, item.copy(checked = !filter.checked))
                        }

                        // only modify filters if a divisions item was selected
                        if (divisions.isNotEmpty()) {
                            findIndexOrNull {
                                it.compId == divisions.first().parentCompId &&
                                    it.dataProvider == filter.dataProvider
                            }?.let { index ->
                                val competitionItem = this.removeAt(index)
                                this.add(index, competitionItem.copy(divisions = divisions))
                            }
                        }
                    }
                }
                else -> emptyList()
            }

            mutableState.value = state.value.copy(filters = filters, divisions = divisions)
        }
    }

    /**
     * A competition with divisions contributes only its checked divisions, and its own checked
     * flag is ignored; any other competition contributes itself if it is checked. For example, A
     * checked with no divisions, and B with d1 checked and d2 unchecked, gives [A, d1].
     */
    fun saveFilters() {
        val selectedFilterItems = state
            .value
            .filters
            .filter { it.checked || it.divisions.isNotEmpty() }.fold(listOf<CompetitionFilterItem>()) { acc, next ->
                if (next.divisions.isNotEmpty()) {
                    acc + next.divisions.filter { it.checked }
                } else if (next.checked) {
                    acc + next
                } else acc
            }
        // OPTA selections keep only the competition id, while FLUID selections also keep the
        // division id when there is one.
        val selectedOptaCompetitions: List<CompetitionIdentificator> = selectedFilterItems
            .filter { it.dataProvider == DataProvider.OPTA }
            .map { CompetitionIdentificator(it.compId.toInt()) }

        val selectedFluidCompetitions: List<CompetitionIdentificator> = selectedFilterItems
            .filter { it.dataProvider == DataProvider.FLUID }
            .map { CompetitionIdentificator(it.compId.toInt(), it.divId?.toInt()) }

        CompetitionFilterStore.saveCompetitions(filterSharedPrefs, DataProvider.OPTA, selectedOptaCompetitions)
        CompetitionFilterStore.saveCompetitions(filterSharedPrefs, DataProvider.FLUID, selectedFluidCompetitions)
    }
}

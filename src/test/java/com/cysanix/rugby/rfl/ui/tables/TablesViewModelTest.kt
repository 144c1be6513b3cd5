package com.cysanix.rugby.rfl.ui.tables

import app.bridge.ContentBlockRepository
import app.resource.isSuccess
import bridge.Bridge
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.ui.RugbyScreensStandIn
import com.cysanix.rugby.rfl.ui.RugbyScreensStandIn.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TablesViewModelTest {
    private val standIn = RugbyScreensStandIn
    private val rugby = standIn.rugby()
    /**
     * This one instance is handed to both view models, so the saved filter reaches the tabs.
     */
    private val prefs = standIn.prefs("tablePrefs2")

    @Test
    fun aTabPerCompetitionOrDivisionWithItsTableAndTheFilterChangesThem() {
        val viewModel = TablesViewModel(
            rugby, standIn.dispatchers, ContentBlockRepository(Bridge.repository, standIn.dispatchers), RugbyScreensStandIn.CLIENT_ID, prefs
        )
        // tabData is keyed by tab position. The wait needs the tab list and the table at position
        // 0 to be ready together.
        val loaded = viewModel.stateFlow.await { it.tabs.isNotEmpty() && it.tabData[0].isSuccess }
        assertEquals(
            listOf("Super League", "Championship", "League One", "Community League (North)", "Community League (South)"),
            loaded.tabs.map { it.title }
        )
        assertEquals("Get your semi-final tickets", (loaded.pcb as ContentBlock.ImageBlock).title)
        // getValue throws if position 0 has no entry, and !! fails if the loaded data is null.
        val superLeague = loaded.tabData.getValue(0).data!!
        assertEquals(listOf("Super League"), superLeague.groups.map { it.name })
        assertEquals(listOf("Northbridge", "Eastvale", "Kingsholm", "Westmoor"), superLeague.groups.single().teams.map { it.teamName })

        // Tab 1's table is awaited only after this selection.
        viewModel.selectTab(1)
        val championship = viewModel.stateFlow.await { it.tabData[1].isSuccess }.tabData.getValue(1).data!!
        assertEquals(listOf("Harbourside", "Millbrook"), championship.groups.single().teams.map { it.teamName })

        // the filter: a competition with a table per division opens its divisions, one is unticked
        val filter = TablesFilterViewModel(rugby, standIn.dispatchers, prefs)
        filter.loadFilterOptions()
        val community = filter.state.await { it.filters.isNotEmpty() }.filters.single { it.compName == "Community League" }
        // Toggling a competition that has a table per division replaces it in activeFilters with
        // its divisions, here North and South.
        filter.toggleFilter(community)
        assertEquals(listOf("North", "South"), filter.state.value.activeFilters.map { it.compName })
        // This unticks the first active entry, North, and leaves South.
        filter.toggleFilter(filter.state.value.activeFilters.first())
        filter.saveFilters()

        viewModel.loadTabs()
        // Five tabs, less the unticked North division, gives the 4 that the wait looks for.
        val filtered = viewModel.stateFlow.await { it.tabs.size == 4 }
        assertEquals(listOf("Super League", "Championship", "League One", "Community League (South)"), filtered.tabs.map { it.title })
    }
}

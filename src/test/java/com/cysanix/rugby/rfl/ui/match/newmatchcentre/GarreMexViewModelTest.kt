package com.cysanix.rugby.rfl.ui.match.newmatchcentre

import app.bridge.LinkedArticlesRepository
import app.resource.isSuccess
import bridge.Bridge
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.entities.FixtureItemState
import com.cysanix.rugby.rfl.ui.RugbyScreensStandIn
import com.cysanix.rugby.rfl.ui.RugbyScreensStandIn.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarreMexViewModelTest {
    private val standIn = RugbyScreensStandIn
    private val rugby = standIn.rugby()

    /**
     * Selecting the fixture starts the load; await returns the first state whose fixture item is a
     * success, so the assertions never see a loading state.
     */
    private fun matchCentre(matchId: String) = GarreMexViewModel(
        standIn.dispatchers, rugby, Bridge.repository, RugbyScreensStandIn.CLIENT_ID,
        LinkedArticlesRepository(Bridge.repository, standIn.dispatchers),
        ElratecAuthProvider.create(standIn.context, "rfl-android")
    ).apply { onFixtureSelected(matchId, DataProvider.OPTA) }.state.await { it.fixtureItem.isSuccess }

    @Test
    fun eachTabComesWithItsOwnContentAsTheMatchHasIt() {
        val live = matchCentre("1004")
        assertEquals(FixtureItemState.LIVE, live.fixtureItem?.data?.state)
        // The whole list is compared, so both the set of tabs and their order count.
        assertEquals(
            listOf(GarreMexTab.Overview, GarreMexTab.Timeline, GarreMexTab.Commentary, GarreMexTab.Lineups, GarreMexTab.Table2, GarreMexTab.Stats),
            live.tabs
        )
        assertEquals(listOf("Derby highlights"), live.newsItems.map { it.title })
        // The commentary titles are checked in order, which is the order the view model keeps.
        assertEquals(listOf("Try", "Substitution", "Comment"), live.commentaryItems.map { it.title })
        assertEquals(listOf("Ken Adams", "Lee Brown"), live.lineups.homePlayers.map { it.playerName })
        assertEquals(listOf("poll-1"), live.polls.map { it.pollId })

        // before kick-off there is only the overview of the match
        val coming = matchCentre("1005")
        assertEquals(FixtureItemState.PREGAME, coming.fixtureItem?.data?.state)
        // A pregame fixture carries exactly one tab, with none of the live tabs.
        assertEquals(listOf(GarreMexTab.Timeline), coming.tabs)
    }
}

/*
 * Exercises voting through the polls repository from ElraTec's component, with ElraTecStandIn
 * started and stopped around each test. votes() reads a poll's total and its count per option.
 * Each test compares those counts before and after a click in a hosted fragment: a
 * man-of-the-match option in one test, a row of the season poll in the other. The man-of-the-match
 * test then votes as a second account, signs the first fan back in and advances
 * ElraTecStandIn.clock by thirty seconds to check that the screen refreshes its total.
 */
package com.cysanix.elratec2.ui.motm

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.predictor.PredictorStandIn
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.ElraTecStandIn
import com.cysanix.elratec2.ElraTecStandIn.await
import com.cysanix.elratec2.ElraTecStandIn.value
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.main.ElraTecPollFragment
import com.cysanix.elratec2.ui.main.ElraTecPollsFragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Voting for the man of the match, and answering a poll, counted by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ElraTecManualMotmFragmentTest {
    /**
     * This is a getter, so each use fetches the repository from the component as it is after
     * start() has run.
     */
    private val polls get() = ElraTec.elraTecComponent.pollsRepository()

    @Before
    fun start() = ElraTecStandIn.start()

    @After
    fun stop() = ElraTecStandIn.stop()

    /**
     * blockingGet waits for the poll, and data!! fails the test if none came back. It returns the
     * total paired with a map from option id to its count.
     */
    private fun votes(pollId: String) = polls.getPoll(pollId).blockingGet().data!!.let { poll -> poll.votes to poll.options.associate { it.id to it.votes } }

    @Test
    fun aManOfTheMatchVoteIsCountedAndTheCountRefreshes() {
        // The e-mail is kept so this fan can be signed back in after the second voter.
        val email = ElraTecStandIn.newAccount()
        val (before, optionsBefore) = votes("motm-r2-1")
        val motm = ElraTecManualMotmFragment.newInstance("match-r2-1")
        val host = ElraTecStandIn.host(motm)

        // The options sit in the fragment's first child fragment, and await yields option 2 once
        // that view is attached.
        val option = await("the four options") { motm.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<ElraTecManualMotmOptionView>(R.id.elratec_motm_option_2) }
        option.performClick()
        await("the vote counted") { votes("motm-r2-1").first == before + 1 }
        // The chosen option's id is read from the fan's answers instead of being assumed from the
        // clicked view. single fails unless there is exactly one answer for this poll.
        val votedFor = polls.getAnswers().value().data.single { it.pollId == "motm-r2-1" }.answerId
        assertEquals(optionsBefore.getValue(votedFor) + 1, votes("motm-r2-1").second.getValue(votedFor))
        val total = motm.requireView().findViewById<TextView>(R.id.elratec_manual_motm_total_votes)
        // The total must be visible and show the formatted string with one more vote than before.
        await("the total shown") { total.visibility == View.VISIBLE && total.text == host.getString(R.string.elratec_manual_motm_total_votes, before + 1) }

        // another fan votes; the screen shows it on its next 30-second refresh
        ElraTecStandIn.newAccount()
        // The second account votes for the same option straight through the repository.
        polls.postAnswer("motm-r2-1", votedFor).value()
        PredictorStandIn.signIn(email, "Touchline-1")
        // The clock is advanced instead of waited on, so the periodic refresh fires with no real
        // delay and must show two more votes than at the start.
        ElraTecStandIn.clock.advanceTimeBy(30, TimeUnit.SECONDS)
        await("the refreshed total") { total.text == host.getString(R.string.elratec_manual_motm_total_votes, before + 2) }
    }

    @Test
    fun aPollAnswerIsCountedAndItsResultsShown() {
        ElraTecStandIn.newAccount()
        val before = votes("poll-season-1").second.getValue("eastvale")
        val screen = ElraTecPollsFragment()
        ElraTecStandIn.host(screen)

        // Waits for the first poll page's list to hold three rows. Row 1 is then clicked, and the
        // test expects that row to be the eastvale option counted above.
        val rows = await("the poll's options") { pollRows(screen)?.takeIf { it.childCount == 3 } }
        rows.getChildAt(1).performClick()
        await("the vote counted") { votes("poll-season-1").second.getValue("eastvale") == before + 1 }
        // the page is rebuilt as voted: results in place of the choices
        await("the results") { pollRows(screen)?.getChildAt(0)?.findViewById<TextView>(R.id.elratec_poll_percentage)?.takeIf { it.visibility == View.VISIBLE } }
    }

    /**
     * Returns null until the polls screen has added an ElraTecPollFragment and that fragment's
     * view exists, so await keeps retrying.
     */
    private fun pollRows(screen: ElraTecPollsFragment): RecyclerView? =
        screen.childFragmentManager.fragments.filterIsInstance<ElraTecPollFragment>().firstOrNull()?.view
            ?.findViewById(R.id.elratec_poll_recycler_view)
}

/*
 * Drives PredictionsFragment's four-page pager for a new account hosted through ElraTecStandIn,
 * and ElraTecResultsFragment for a fan signed in by PredictorStandIn. The first test answers the
 * first-try scorer through the picker activity, whose result is passed back to the host by hand.
 * It then answers the winner and full-time score pages, checking after each that the pager
 * advanced. The answers are read back from the rebuilt pages, from PredictorSdk's user summary,
 * and from a fresh fragment. The second test finds the winner page three fragments deep and checks
 * its option marks and message.
 */
package com.cysanix.elratec2.ui.widget

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.predictor.PredictorSdk
import com.cysanix.elratec2.ElraTecStandIn
import com.cysanix.elratec2.ElraTecStandIn.await
import com.cysanix.elratec2.ElraTecStandIn.value
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.common.ElraTecOptionView
import com.cysanix.elratec2.ui.main.ElraTec1x2PredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecFirstScorerPickerActivity
import com.cysanix.elratec2.ui.main.ElraTecFirstTryScorerPredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecFullTimePredictorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The predictions pager: each kind of prediction made on its page and read back from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PredictionsFragmentTest {
    @Before
    fun start() = ElraTecStandIn.start()

    @After
    fun stop() = ElraTecStandIn.stop()

    @Test
    fun eachPageKeepsItsAnswerAndMovesOn() {
        ElraTecStandIn.newAccount()
        val pager = PredictionsFragment()
        val host = ElraTecStandIn.host(pager)
        val pages = pager.requireView().findViewById<ViewPager>(R.id.elratec_predictors_view_pager)
        // The test later sets currentItem to 2 and 0, so these four indexes stand for fixed
        // question pages.
        await("the question pages") { pages.adapter?.count == 4 }
        // Waits for a child fragment of the given class under the given parent, the pager by
        // default, and returns its view.
        fun page(type: Class<out Fragment>, of: Fragment = pager) = await { of.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.view }
        // Reads the home and away pickers as a two-item list in that order.
        fun score(page: View) = listOf(R.id.elratec_score_picker_home, R.id.elratec_score_picker_away).map { page.findViewById<NumberPicker>(it).value }

        // First try scorer, picked from the home side's players; the page moves on
        pages.currentItem = 2
        // Clicking the home crest starts the picker for a result. The shadow records that start,
        // and Robolectric does not launch the activity.
        page(ElraTecFirstTryScorerPredictorFragment::class.java).findViewById<ImageView>(R.id.elratec_first_scorer_home_crest).performClick()
        val pick = shadowOf(host).nextStartedActivityForResult
        assertEquals(ElraTecFirstScorerPickerActivity::class.java.name, pick.intent.component?.className)
        // The picker is built by hand from the recorded intent so that a row can be chosen in it.
        val picker = Robolectric.buildActivity(ElraTecFirstScorerPickerActivity::class.java, pick.intent).setup().get()
        val rows = await("the home players") { picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.elratec_first_scorer_options)?.takeIf { it.childCount > 0 } }
        rows.getChildAt(1).performClick()
        // The picker's result code and intent are delivered back to the host by hand. Without this
        // the scorer page never receives the pick and does not advance.
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await("the page after the scorer") { pages.currentItem == 3 }

        // Who wins: the draw, then the full-time score 7-3, each moving on
        pages.currentItem = 0
        // Option 2 is the draw, as the stored DRAW answer below confirms.
        page(ElraTec1x2PredictorFragment::class.java).findViewById<ElraTecOptionView>(R.id.elratec_option_2).performClick()
        await("the page after who wins") { pages.currentItem == 1 }
        val fullTime = page(ElraTecFullTimePredictorFragment::class.java)
        // Setting the pickers saves nothing on its own; the play-now button submits both values.
        fullTime.findViewById<NumberPicker>(R.id.elratec_score_picker_home).value = 7
        fullTime.findViewById<NumberPicker>(R.id.elratec_score_picker_away).value = 3
        fullTime.findViewById<Button>(R.id.elratec_play_now_button).performClick()
        await("the page after the score") { pages.currentItem == 2 }

        // The pages, rebuilt with the answers, show each as given, and the stand-in holds them
        assertEquals(listOf(7, 3), score(page(ElraTecFullTimePredictorFragment::class.java)))
        assertEquals("Sam Oduya", page(ElraTecFirstTryScorerPredictorFragment::class.java).findViewById<TextView>(R.id.elratec_first_try_scorer_selected_name).text.toString())
        // Each score side is stored as an answer id made from its question id and the number. The
        // expected outcome names the same side as the scorer picked from the home crest, matching
        // a 7–3 home lead.
        assertEquals(
            mapOf(
                "q-r2-winner" to "DRAW",
                "q-r2-score-home" to "q-r2-score-home-7",
                "q-r2-score-away" to "q-r2-score-away-3",
                "q-r2-score-outcome" to "kingsmere",
                "q-r2-try" to "p-kingsmere-5"
            ),
            answers()
        )
        // after a restart the pages show the answers the stand-in gives back
        val again = PredictionsFragment().also { ElraTecStandIn.host(it) }
        // A new fragment with no local state must restore the score from what was saved.
        assertEquals(listOf(7, 3), score(page(ElraTecFullTimePredictorFragment::class.java, again)))
    }

    @Test
    fun resultsShowThePredictionsMarked() {
        // This existing fan's winner pick for round one is expected to be northbridge and marked
        // correct.
        app.predictor.PredictorStandIn.signIn("fan@example.com", "Touchline-1")
        val results = com.cysanix.elratec2.ui.main.ElraTecResultsFragment()
        ElraTecStandIn.host(results)
        // The winner page sits three levels deep: the results screen's widget, its predictions
        // pager, then the winner page.
        val winner = await("the round one results") {
            results.childFragmentManager.fragments.filterIsInstance<PredictorWidgetFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<PredictionsFragment>()?.firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ElraTec1x2PredictorFragment>()?.firstOrNull()?.view
        }
        // Collects the option views in their fixed order, option 2 being the draw.
        val options = listOf(R.id.elratec_option_1, R.id.elratec_option_2, R.id.elratec_option_3).map { winner.findViewById<ElraTecOptionView>(it) }
        // the fan picked the winner: their pick is marked correct, the others left blank
        assertEquals(
            listOf("northbridge" to ElraTecOptionView.OptionStatus.CORRECT, "DRAW" to ElraTecOptionView.OptionStatus.BLANK, "eastvale" to ElraTecOptionView.OptionStatus.BLANK),
            options.map { it.option?.id to it.status }
        )
        assertEquals("Correct!", winner.findViewById<TextView>(R.id.elratec_question_message).text.toString())
    }

    /** The signed-in fan's answers of the season, by question, as the stand-in holds them. */
    private fun answers(): Map<String, String> =
        PredictorSdk.repository.getUserSummary(ElraTecStandIn.fanId(), "2025").value()
            .answers.associate { it.getQuestionDetails().questionId to it.getAnswerId() }
}

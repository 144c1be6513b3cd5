/*
 * Renders one of three betting banner layouts (match odds, correct score or accumulator) from a
 * view state and turns taps into outbound links. setState is the only public entry point: it
 * resets the shared buttons and headline, then hands off to the setter for the matching state
 * type. Each setter fills in the text and installs click listeners that capture that state, so
 * later taps use the odds that were on screen when they were shown. Odds taps log a link event
 * through trackSelection and then open the link with the global navigator. Accumulator links are
 * built per brand from string resources.
 */
package com.cysanix.fs.betting.ui.banner

import tracking.Analytics
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.betting.BettingBrand
import app.betting.BettingModule
import com.cysanix.tracker.core.models.Screen
import databinding.BettingBannerBinding
import tracking.LinkTrackingEvent
import tracking.TrackingEvent
import java.text.DecimalFormat
import app.support.AppGlobals
import betting.odds.OddsSelection
import strings.R
import app.betting.state.BettingBanner1X2ViewState
import app.betting.state.BettingBannerAccumulatorViewState
import app.betting.state.BettingBannerCorrectScoreViewState
import app.betting.state.BettingBannerViewState

class BettingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child and
     * binding.root need not be added separately.
     */
    private val binding = BettingBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The footer link does not depend on any state, so it is wired once here rather than in
        // setState.
        binding.footer.setOnClickListener(this::onFooterClick)
    }

    private fun onFooterClick(view: View) {
        val link = context.getString(R.string.betting_footer_url)
        AppGlobals.navigator.openLink(link)
    }

    /**
     * The URL format is chosen by BettingModule.bettingClient. The BETFRED branch yields the when
     * value, and the other two branches return directly.
     */
    private fun buildAccumulatorUrl(outcomes: List<OddsSelection>): String {
        return when (BettingModule.bettingClient) {
            BettingBrand.BETFRED -> {
                val baseUrl = resources.getString(R.string.betting_accumulator_url)
                val bookmakerKey = resources.getString(R.string.betting_client_id)

                // Ids are joined in selection order, so outcomes A and B give selection=A,B, and
                // their market ids follow in the same order.
                val selectionIds = outcomes.map { it.outcomeId }.joinToString(",")
                val marketIds = outcomes.map { it.marketId }.joinToString(",")

                val utmSource = context.resources.getString(R.string.betting_utm_source)
                val utmMedium = context.resources.getString(R.string.betting_utm_medium)

                // Parameters are appended with "&" straight after the base string, with no "?"
                // added here.
                var url = "$baseUrl&btag=$bookmakerKey&selection=$selectionIds&market=$marketIds"

                // UTM tracking is added only when both the source and the medium strings are
                // non-empty.
                if (utmSource.isNotEmpty() && utmMedium.isNotEmpty()) {
                    url = "$url&utm_source=$utmSource&utm_medium=$utmMedium"
                }

                url
            }

            BettingBrand.BET_UK -> {
                val baseUrl = resources.getString(R.string.betting_accumulator_url)
                val bookmakerKey = resources.getString(R.string.betting_client_id)

                val token = BettingModule.repository.storageState

                // The first selection carries the stake, the following ones are indexed
                val lineIds = outcomes.mapIndexed { index, outcome ->
                    if (index == 0) "StakeAmount=10&LineID=${outcome.outcomeId}" else "LineID[$index]=${outcome.outcomeId}"
                }

                // For outcome ids 11, 22 and 33, the tail is
                // StakeAmount=10&LineID=11&LineID[1]=22&LineID[2]=33.
                return "$baseUrl?token=$token&intended=/betting&x-client-id=$bookmakerKey&" + lineIds.joinToString("&")
            }

            BettingBrand.BET_BRIGHT -> {
                val baseUrl = resources.getString(R.string.betting_accumulator_url)
                // Outcome ids become a hyphen-joined path segment, so 11 and 22 give
                // baseUrl/11-22.
                val selectionIdList = outcomes.joinToString("-", transform = SelectionIdMapper)
                return "$baseUrl/$selectionIdList?btag=YOUR_AFFILIATE_TAG"
            }
        }
    }

    /**
     * Buttons are set to INVISIBLE, not GONE, so they keep their layout space. oddsDescription and
     * returnsText are not reset here; they keep their old text until a setter overwrites it.
     */
    private fun clearState() {
        binding.singleOddsButton.visibility = View.INVISIBLE
        binding.homeOddsButton.visibility = View.INVISIBLE
        binding.drawOddsButton.visibility = View.INVISIBLE
        binding.awayOddsButton.visibility = View.INVISIBLE
        binding.oddsHeadline.text = ""
    }

    /**
     * If the outcome or its betslipUrl is null, nothing is tracked or opened. The home and away
     * handlers follow the same pattern, and none of the three reads the view argument.
     */
    private fun onDrawOddsClick(state: BettingBanner1X2ViewState, trackingName: String, view: View) {
        val link = state.drawOutcome?.betslipUrl
        link?.run {
            trackSelection(trackingName, this)
            AppGlobals.navigator.openLink(this)
        }
    }

    private fun onAwayOddsClick(state: BettingBanner1X2ViewState, trackingName: String, view: View) {
        val link = state.awayOutcome?.betslipUrl
        link?.run {
            trackSelection(trackingName, this)
            AppGlobals.navigator.openLink(this)
        }
    }

    private fun onHomeOddsClick(state: BettingBanner1X2ViewState, trackingName: String, view: View) {
        val link = state.homeOutcome?.betslipUrl
        link?.run {
            trackSelection(trackingName, this)
            AppGlobals.navigator.openLink(this)
        }
    }

    /**
     * The URL is built twice from the same selections, once for the tracking event and once for
     * navigation.
     */
    private fun onAccumulatorClick(state: BettingBannerAccumulatorViewState, view: View) {
        trackSelection("predictor_accumulator_odds", buildAccumulatorUrl(state.selections))
        AppGlobals.navigator.openLink(buildAccumulatorUrl(state.selections))
    }

    /**
     * Unlike the other odds handlers, this one opens the betslip without calling trackSelection.
     */
    private fun onCorrectScoreClick(state: BettingBannerCorrectScoreViewState, view: View) {
        AppGlobals.navigator.openLink(state.outcome.betslipUrl)
    }

    /**
     * The screen name is the caller's tracking name, and contentId is the active brand's display
     * name, so events can be split by bookmaker.
     */
    private fun trackSelection(trackName: String, link: String) {
        Analytics
            .instance
            .track(
                TrackingEvent(
                    LinkTrackingEvent(
                        Screen(
                            trackName,
                            contentId = BettingModule.bettingClient.displayName
                        ),
                        link
                    )
                )
            )
    }

    /**
     * A missing outcome shows "-", yet its button is still made visible; tapping it does nothing
     * because the handler finds no URL.
     */
    private fun set1X2State(state: BettingBanner1X2ViewState) {
        binding.oddsHeadline.text = resources.getString(R.string.betting_banner_match_odds)
        binding.homeOddsText.text = state.homeOutcome?.fractionalOdds ?: "-"
        binding.drawOddsText.text = state.drawOutcome?.fractionalOdds ?: "-"
        binding.awayOddsText.text = state.awayOutcome?.fractionalOdds ?: "-"

        // Listeners are replaced on every call, so each button acts on the most recent state only.
        binding.homeOddsButton.setOnClickListener { onHomeOddsClick(state, "predictor_match_odds", it) }
        binding.drawOddsButton.setOnClickListener { onDrawOddsClick(state, "predictor_match_odds", it) }
        binding.awayOddsButton.setOnClickListener { onAwayOddsClick(state, "predictor_match_odds", it) }

        binding.homeOddsButton.visibility = View.VISIBLE
        binding.drawOddsButton.visibility = View.VISIBLE
        binding.awayOddsButton.visibility = View.VISIBLE
    }

    private fun setAccumulatorState(state: BettingBannerAccumulatorViewState) {
        val decimalFormat = DecimalFormat("###,###,###,###,###,###,###")
        // Starting from 1.0, an empty selection list yields odds of 1. The pattern has no fraction
        // digits, so 2.0 × 3.5 = 7.0 shows as "@6/1" and 3.75 rounds to "4".
        val accumulatedOdds = state.selections.fold(1.0) { total, selection -> total * selection.decimalOdds }

        // Subtracting 1 turns decimal odds into fractional odds against 1, so a total of 7.0 shows
        // as "@6/1".
        val accumulatedOddsFormatted = decimalFormat.format(accumulatedOdds - 1)

        val displayAccumulatedOdds = "@$accumulatedOddsFormatted/1"

        binding.oddsHeadline.text = displayAccumulatedOdds
        binding.oddsDescription.text = resources.getString(R.string.betting_banner_accumulator)

        // Returns for a stake of 10
        val returns = decimalFormat
            .format(accumulatedOdds * 10)
            .run { "£$this" }
        binding.returnsText.text = returns

        binding.singleOddsButton.setOnClickListener { onAccumulatorClick(state, it) }

        binding.singleOddsButton.visibility = View.VISIBLE
    }

    private fun setCorrectScoreState(state: BettingBannerCorrectScoreViewState) {
        // The pattern keeps two decimals. removeSuffix strips only an exact ".00", so decimal odds
        // of 5.5 give "@4.50/1" and 6.0 gives "@5/1".
        val decimalFormat = DecimalFormat("###,###,###,###,###,###,###.00")
        val csOddsSimple = decimalFormat
            .format(state.outcome.decimalOdds - 1)
            .removeSuffix(".00")
            .run { "@$this/1" }

        binding.oddsHeadline.text = csOddsSimple
        // The description string is formatted with the home and away score, in that order.
        binding.oddsDescription.text = resources.getString(R.string.betting_banner_correct_score, state.homeScore, state.awayScore)

        // This is profit only, without the stake: decimal odds of 6.0 give 50.00, which is trimmed
        // to "£50".
        val returns = decimalFormat
            .format((state.outcome.decimalOdds.toFloat() - 1) * 10)
            .removeSuffix(".00")
            .run { "£$this" }
        binding.returnsText.text = returns

        binding.singleOddsButton.setOnClickListener { onCorrectScoreClick(state, it) }

        binding.singleOddsButton.visibility = View.VISIBLE
    }

    /**
     * Clearing first hides buttons left over from a different earlier layout. A state of any type
     * not listed leaves the banner cleared.
     */
    fun setState(state: BettingBannerViewState) {
        clearState()
        when (state) {
            is BettingBanner1X2ViewState -> set1X2State(state)
            is BettingBannerCorrectScoreViewState -> setCorrectScoreState(state)
            is BettingBannerAccumulatorViewState -> setAccumulatorState(state)
        }
    }

    /**
     * A function object passed as joinToString's transform; it maps each selection to its
     * outcomeId.
     */
    private object SelectionIdMapper : (OddsSelection) -> CharSequence {
        override fun invoke(selection: OddsSelection): CharSequence = selection.outcomeId
    }
}

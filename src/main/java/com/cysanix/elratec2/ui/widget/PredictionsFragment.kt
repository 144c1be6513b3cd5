/*
 * Shows a swipeable pager of prediction questions, or of past results when the RESULTS argument is
 * true, with a title, a page counter, arrows, sponsor banners and a points dialog around it.
 * onCreate gets the view model, subscribes to all its streams and reads the mode flag.
 * onViewCreated attaches the adapter and page listener and asks for sponsors. onStart and sign-in
 * changes request questions or results, and the observers store them before calling the adapter's
 * refresh, which rebuilds every page and redraws the counter. The results flag decides, in the
 * adapter, the counter and the arrows, whether previousQuestions or questions is read, and each
 * page change is reported to the view model.
 */
package com.cysanix.elratec2.ui.widget

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecPredictorsBinding
import com.cysanix.elratec2.error
import com.cysanix.elratec2.ui.main.ElraTec1x2PredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecFirstTryScorerPredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecFragment
import com.cysanix.elratec2.ui.main.ElraTecFullTimePredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecPredictedPredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecPredictorFragment
import com.cysanix.elratec2.ui.main.ScorePredictionChangedListener
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question
import com.cysanix.tracker.core.models.Screen
import tracking.Analytics
import tracking.LinkTrackingEvent
import tracking.TrackingEvent
import app.support.AppGlobals
import app.support.NavigationEvent
import app.ui.events.viewBinding
import app.image2.ImageLoader
import app.image2.ImageLoaderBuilder
import app.image2.ImageModel
import app.image2.ImageTarget
import javax.inject.Inject

/**
 * Child score pages report through ScorePredictionChangedListener; the score is forwarded with the
 * visible page index.
 */
class PredictionsFragment : Fragment(), ScorePredictionChangedListener {

    /**
     * Set by the delegate and also assigned in onCreateView, so it is available before
     * onViewCreated runs.
     */
    private var binding: FragmentElratecPredictorsBinding by viewBinding(FragmentElratecPredictorsBinding::bind)

    @Inject
    lateinit var viewModelFactory: PredictionsViewModelFactory
    private lateinit var viewModel: PredictionsViewModel

    /**
     * Kept across view recreation: onViewCreated only creates an adapter when none exists and
     * hands the same one to the new pager.
     */
    private var adapter: ElraTecPredictorsAdapter? = null

    /**
     * Read only when results is false; previousQuestions is read only when it is true.
     */
    private var questions = listOf<Question>()
    private var previousQuestions = listOf<Question>()
    /**
     * Shared by both modes and overwritten by whichever of the questions or results observers
     * fires last.
     */
    private var answers = listOf<Answer>()

    /**
     * Defaults to false when the RESULTS argument is absent; true switches to the results view
     * with arrow navigation.
     */
    private var results = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PercentRelativeLayout {
        val inflated = FragmentElratecPredictorsBinding.inflate(inflater)
        binding = inflated
        return inflated.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which reads viewModelFactory.
        ElraTec.elraTecComponent.inject(this)

        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(PredictionsViewModel::class.java)

        // Observers use the fragment itself as lifecycle owner, so they are registered once per
        // fragment instance, not once per view.
        observeShowQuestions()
        observeShowResults()
        observeShowSponsors()
        observeShowNetworkError()
        observeNavigateTo()
        observeShowBetBanner()
        observeSignInStatus()

        // Read here so the flag is set before onViewCreated and onStart consult it.
        this.arguments?.let { args ->
            if (args.containsKey(RESULTS)) {
                results = args.getBoolean(RESULTS)
            }
        }
    }

    override fun onScorePredictionChanged(homeScore: Int, awayScore: Int) {
        // The view model gets the pager's current item as the page index, so the score is tied to
        // the question on the visible page.
        viewModel.onScorePredictionChanged(binding.elratecPredictorsViewPager.currentItem, homeScore, awayScore)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so data is requested again each time the fragment comes back.
        showQuestionAndAnswers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial state only; drawNavigationArrows resets both arrows whenever a page is selected.
        if (results) {
            binding.elratecPredictorsRightArrow.visibility = View.VISIBLE
        } else {
            binding.elratecPredictorsRightArrow.visibility = View.GONE
        }

        if (adapter == null) {
            adapter = ElraTecPredictorsAdapter()
        }

        // Added again on each onViewCreated; the pager is new each time, so each pager has one
        // listener.
        binding.elratecPredictorsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Starts at 0, so the first selection cleans up page 0.
            private var previousIndex = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // refresh can shrink the page list, so an old index at or past the new count is
                // skipped instead of passed to getItem.
                if (previousIndex < (adapter?.count ?: 0)) {
                    (adapter?.getItem(previousIndex) as ElraTecPredictorFragment).cleanUpSubscriptions()
                }
                previousIndex = position
                drawPageCounter(position)
                drawNavigationArrows(position)

                viewModel.onPredictorPageChanged(position)
                // True when the selected page is the adapter's last, such as the summary page.
                if (isFinalPrediction()) {
                    viewModel.onFinalPrediction()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.elratecPredictorsViewPager.adapter = adapter
        // Swiping stays on alongside the arrow buttons.
        binding.elratecPredictorsViewPager.disableSwipes = false

        // Each arrow moves one page; ViewPager clamps the index to the valid range at either end.
        binding.elratecPredictorsLeftArrow.setOnClickListener { binding.elratecPredictorsViewPager.currentItem = binding.elratecPredictorsViewPager.currentItem - 1 }
        binding.elratecPredictorsRightArrow.setOnClickListener { binding.elratecPredictorsViewPager.currentItem = binding.elratecPredictorsViewPager.currentItem + 1 }
        binding.elratecPredictorPoints.setOnClickListener { showPointsDialog() }

        viewModel.getSponsors()
    }

    private fun drawNavigationArrows(position: Int) {
        binding.elratecPredictorsLeftArrow.visibility = View.GONE
        binding.elratecPredictorsRightArrow.visibility = View.GONE

        // Arrows appear only in results mode with at least two result questions; for example, with
        // 3 results page 0 shows only the right arrow, page 1 both, and page 2 only the left.
        if (!results || previousQuestions.size <= 1) {
            return
        }

        if (position > 0) {
            binding.elratecPredictorsLeftArrow.visibility = View.VISIBLE
        }

        if (position < previousQuestions.size - 1) {
            binding.elratecPredictorsRightArrow.visibility = View.VISIBLE
        }
    }

    private fun drawPageCounter(page: Int) {
        // Only these three types get pages in refresh, so this list is indexed like the question
        // pages, and the extra summary page sits at index items.size.
        val items = (if (results) this.previousQuestions else this.questions).filter {
            it.type == Question.QuestionType.MATCH_WINNER || it.type == Question.QuestionType.FIRST_SCORER || it.type == Question.QuestionType.FULL_TIME_RESULT
        }
        // Title comes from the adapter's labels, which hold one entry per question page and none
        // for the summary page.
        if (items.size > page) {
            setPredictorTitle(adapter?.labels?.get(page) ?: "")
        }
        if (page < items.size) {
            // For example, with 3 question pages and page 1 shown, the counter is formatted with 2
            // and 3.
            binding.elratecPredictorPageCounter.text = getString(R.string.elratec_predictions_page_counter, page + 1, adapter?.labels?.size ?: 0)

            // The points button shows only on MultiQuestion pages, which are the full-time result
            // pages.
            if (items[page] is MultiQuestion) {
                binding.elratecPredictorPoints.visibility = View.VISIBLE
            } else {
                binding.elratecPredictorPoints.visibility = View.GONE
            }
        } else if (items.isNotEmpty()) {
            setPredictorTitle(getString(R.string.elratec_predictions_complete_confirmed))
            binding.elratecPredictorPageCounter.text = getString(R.string.elratec_predictions_page_counter_end)
        }
    }

    private fun drawSponsorBanners(sponsorBannerState: SponsorBannerState) {
        // Colour strings must be in a form Color.parseColor accepts, otherwise it throws.
        sponsorBannerState.headerBackgroundColor?.let {
            binding.elratecPredictorsTopBanner.setBackgroundColor(Color.parseColor(it))
        }
        // The default header drawable is used both while loading and on failure.
        ImageLoader.load(
            requireContext(),
            ImageLoaderBuilder(
                model = ImageModel.URL(sponsorBannerState.headerImageUrl),
                target = ImageTarget.ImageViewTarget(binding.elratecPredictorsTopBannerImage),
                placeholderImage = ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_default_sponsor_header),
                errorImage = ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_default_sponsor_header)
            )
        )

        val headerLink = sponsorBannerState.headerLinkUrl
        // A click action is set only for a non-empty link; the click is tracked and then the link
        // is opened.
        if (!headerLink.isNullOrEmpty()) {
            binding.elratecPredictorsTopBanner.setOnClickListener {
                Analytics.instance.track(
                    TrackingEvent(
                        linkTrackingEvent = LinkTrackingEvent(
                            screen = Screen("Predictor Header", contentDescription = "sponsor_header"),
                            link = headerLink
                        )
                    )
                )
                openSponsor(headerLink)
            }
        }

        sponsorBannerState.footerBackgroundColor?.let {
            binding.elratecPredictorsBottomBanner.setBackgroundColor(Color.parseColor(it))
        }
        ImageLoader.load(
            requireContext(),
            ImageLoaderBuilder(
                model = ImageModel.URL(sponsorBannerState.footerImageUrl),
                target = ImageTarget.ImageViewTarget(binding.elratecPredictorsBottomBannerImage),
                placeholderImage = ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_default_sponsor_footer),
                errorImage = ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_default_sponsor_footer)
            )
        )

        val footerLink = sponsorBannerState.footerLinkUrl
        if (!footerLink.isNullOrEmpty()) {
            binding.elratecPredictorsBottomBanner.setOnClickListener {
                // The value "prizes" navigates inside the app through the global navigator and is
                // not tracked as a link.
                if (footerLink == "prizes") {
                    AppGlobals.navigator.emitEvent(NavigationEvent.PRIZES)
                } else {
                    Analytics.instance.track(
                        TrackingEvent(
                            linkTrackingEvent = LinkTrackingEvent(
                                screen = Screen("Predictor Footer", contentDescription = "sponsor_footer"),
                                link = footerLink
                            )
                        )
                    )
                    openSponsor(footerLink)
                }
            }
        }
    }

    fun setPredictorTitle(title: String) {
        this.binding.elratecPredictorTitle.text = title
    }

    private fun isFinalPrediction(): Boolean {
        val nextPage = binding.elratecPredictorsViewPager.currentItem + 1
        // True when the current page is the last: with 4 pages and item 3, next is 4 and 4 > 3.
        // With no pages, 1 > -1 is true, and with no adapter the Int.MIN_VALUE fallback also gives
        // true.
        return nextPage > (adapter?.count?.minus(1) ?: Int.MIN_VALUE)
    }

    private fun observeNavigateTo() {
        // A null destination means advance one page; otherwise navigation goes to the parent, and
        // nothing happens if the parent is not an ElraTecFragment.
        viewModel.navigateTo.observe(this) { destination ->
            if (destination != null) {
                (parentFragment as? ElraTecFragment)?.navigateTo(destination)
            } else {
                binding.elratecPredictorsViewPager.currentItem = binding.elratecPredictorsViewPager.currentItem + 1
            }
        }
    }

    private fun observeShowBetBanner() {
        // The betting banner replaces the footer sponsor image instead of showing beside it.
        viewModel.showBetBanner.observe(this) {
            binding.elratecPredictorsBottomBannerImage.visibility = View.GONE
            binding.bettingBanner.visibility = View.VISIBLE
            binding.bettingBanner.setState(it)
        }
    }

    private fun observeShowNetworkError() {
        viewModel.showNetworkError.observe(this) {
            // No snackbar is shown when the fragment has no view.
            view?.let { view ->
                Snackbar.make(view, R.string.elratec_error, Snackbar.LENGTH_LONG).error()
            }
        }
    }

    private fun observeShowQuestions() {
        viewModel.showQuestions.observe(this) {
            it?.let {
                // Only questions get the empty state; results are stored even when empty.
                if (it.questions.isEmpty()) {
                    showNoQuestionsState()
                } else {
                    binding.elratecPredictorsViewPager.visibility = View.VISIBLE
                    binding.noPredictionsText.visibility = View.GONE
                    binding.noPredictionsImage.visibility = View.GONE
                    questions = it.questions
                    answers = it.answers
                    adapter?.refresh()
                }
            }
        }
    }

    private fun observeShowResults() {
        viewModel.showResults.observe(this) {
            it?.let {
                // Stores the result questions and their answers, then rebuilds the pages from
                // them.
                previousQuestions = it.questions
                answers = it.answers
                adapter?.refresh()
            }
        }
    }

    private fun observeShowSponsors() {
        viewModel.showSponsors.observe(this) {
            it?.let {
                drawSponsorBanners(it)
            }
        }
    }

    private fun observeSignInStatus() {
        // A sign-in change reloads the data for the current mode.
        viewModel.userSignInStatus.observe(this) {
            showQuestionAndAnswers()
        }
    }

    private fun openSponsor(uri: String) {
        // Opens the link with whatever app handles ACTION_VIEW for the parsed URI.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(uri)
            startActivity(this)
        }
    }

    private fun showNoQuestionsState() {
        binding.elratecPredictorsViewPager.visibility = View.INVISIBLE
        binding.noPredictionsText.visibility = View.VISIBLE
        binding.noPredictionsImage.visibility = View.VISIBLE
    }

    private fun showPointsDialog() {
        // The OK button only dismisses the dialog; if the layout lacks it, no listener is set.
        val view: View = layoutInflater.inflate(R.layout.layout_elratec_points_dialog, null)
        val dialogBuilder = AlertDialog.Builder(context).setView(view)
        val dialog = dialogBuilder.create()

        view.findViewById<Button>(R.id.elratec_dialog_ok_buttom)?.let {
            it.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    private fun showQuestionAndAnswers() {
        if (results) {
            viewModel.getResults()
        } else {
            viewModel.getQuestions()
        }
    }

    /**
     * Jumps back to the first page, which is the first question or result.
     */
    fun firstPredictor() {
        this.binding.elratecPredictorsViewPager.currentItem = 0
    }

    fun nextPredictor() {
        // The last-page check is made now, not when the delayed step runs 200 ms later.
        if (!isFinalPrediction()) {

            binding.elratecPredictorsViewPager.postDelayed({
                binding.elratecPredictorsViewPager.currentItem = binding.elratecPredictorsViewPager.currentItem + 1
            }, 200 /* delay in ms */)

        }
    }

    fun onAnswerSelected(answer: Answer) {
        // Posted: the answer rebuilds every page, so the page that gives it first ends its own
        // calls (its further answers, moving on) while it is still attached
        binding.elratecPredictorsViewPager.post { viewModel.onAnswerSelected(answer) }
        // With a single question, answering it moves on to the next page
        if (!results && questions.size == 1 && binding.elratecPredictorsViewPager.currentItem == 0) {
            binding.elratecPredictorsViewPager.currentItem = binding.elratecPredictorsViewPager.currentItem + 1
        }
    }

    /**
     * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged drops every existing
     * page and rebuilds them from the fragments list.
     */
    inner class ElraTecPredictorsAdapter : FragmentStatePagerAdapter(childFragmentManager) {

        private val fragments = ArrayList<Fragment>()
        var labels = mutableListOf<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Rebuilds all pages for the current mode. Each match winner or first scorer question
         * becomes one page with the question and its matching answer as arguments, and each
         * full-time result becomes one page. Other types are skipped, and no label is added for
         * the summary page.
         */
        fun refresh() {
            labels.clear()
            fragments.clear()
            val items = if (results) previousQuestions else questions
            for (j in items.indices) {
                when (items[j].type) {
                    Question.QuestionType.MATCH_WINNER -> {
                        val elratec1x2Predictor = ElraTec1x2PredictorFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("question", items[j])
                        // The first answer whose question id matches is used; without one, the
                        // "answer" key is left out.
                        val answer = answers.find { it.getQuestionDetails().questionId == items[j].id }
                        answer?.let {
                            bundle.putParcelable("answer", answer)
                        }
                        elratec1x2Predictor.arguments = bundle
                        fragments.add(elratec1x2Predictor)
                        labels.add(items[j].label)
                    }
                    Question.QuestionType.FIRST_SCORER -> {
                        val firstTryScorerFragment = ElraTecFirstTryScorerPredictorFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("question", items[j])
                        val answer = answers.find { it.getQuestionDetails().questionId == items[j].id }
                        answer?.let {
                            bundle.putParcelable("answer", answer)
                        }
                        firstTryScorerFragment.arguments = bundle
                        fragments.add(firstTryScorerFragment)
                        labels.add(items[j].label)
                    }
                    Question.QuestionType.FULL_TIME_RESULT -> {
                        val question = (items[j] as MultiQuestion)
                        // Sub-questions 0 to 2 get their matching answer, or null, set directly on
                        // the question objects before the page is built.
                        for (index in 0..2) {
                            question.getQuestion(index).answer = answers.find { it.getQuestionDetails().questionId == question.getQuestion(index).id }
                        }
                        val fullTimeFragment = ElraTecFullTimePredictorFragment.newInstance(question)
                        fragments.add(fullTimeFragment)
                        labels.add(question.label)
                    }
                    else -> Unit
                }
            }
            // A summary page is added after the question pages when any question is active, so
            // there can be one more page than labels.
            if (items.any { it.active }) {
                fragments.add(ElraTecPredictedPredictorFragment())
            }
            notifyDataSetChanged()
            // Redrawn because the current index may now point to a different page or to the
            // summary page.
            drawPageCounter(binding.elratecPredictorsViewPager.currentItem)
        }
    }

    companion object {
        /**
         * Argument key for the boolean that selects results mode.
         */
        val RESULTS = "results"
    }
}

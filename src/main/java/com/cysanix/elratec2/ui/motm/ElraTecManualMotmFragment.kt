/*
 * Shows man-of-the-match polls in a swipeable pager, with sponsor banners above and below,
 * optionally limited to one match. onCreate wires observers for sponsors, polls, answers and
 * network errors, and onViewCreated builds the pager adapter and makes the first sponsor and poll
 * requests. The observers use the fragment as lifecycle owner, so they deliver once it is started,
 * after pollAdapter exists. Polls and answers live in fields that both the inner adapter and
 * updateTitles read, so each arrival refreshes the adapter and re-renders the current page's
 * titles. Two Rx timers, a per-second countdown and a 30-second poll refresh, run only between
 * resume and pause.
 */
package com.cysanix.elratec2.ui.motm

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.polls.Poll
import com.cysanix.elratec2.data.polls.PollAnswer
import com.cysanix.elratec2.databinding.FragmentElratecManualMotmBinding
import com.cysanix.elratec2.minutesRemaining
import app.image2.ImageLoader
import app.image2.ImageModel
import app.image2.ImageLoaderBuilder as ImageRequest
import app.image2.ImageTarget
import app.ui.events.viewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ElraTecManualMotmFragment : Fragment() {
    /**
     * When null, every poll is shown and the arrows stay visible; when set, polls are filtered to
     * this sourceId and the arrows are hidden.
     */
    private var matchId: String? = null
    /**
     * The user's own answers, matched to polls by pollId to preselect a page's option and to
     * decide whether an active poll shows its vote total.
     */
    private var answers: List<PollAnswer> = listOf()
    /**
     * The list the pager shows; the adapter's count and updateTitles both index into it, so it
     * must be replaced before refreshing the adapter.
     */
    private var polls: List<Poll> = listOf()

    @Inject
    lateinit var viewModelFactory: ElraTecManualMotmViewModelFactory

    private lateinit var viewModel: ElraTecManualMotmViewModel

    private var binding: FragmentElratecManualMotmBinding by viewBinding(FragmentElratecManualMotmBinding::bind)

    private lateinit var pollAdapter: ManualMotmPollAdapter

    /**
     * Kept so each new countdown can dispose the previous one; also disposed in onPause.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Kept so a new refresh interval replaces the old one rather than running alongside it; also
     * disposed in onPause.
     */
    private var pollsDisposable: Disposable? = null

    companion object {
        const val EXTRA_MATCH_ID = "MATCH_ID"

        /**
         * Arguments are only attached when a matchId is given, and onCreate checks containsKey, so
         * a bare instance shows all polls.
         */
        fun newInstance(matchId: String? = null): ElraTecManualMotmFragment {
            val fragment = ElraTecManualMotmFragment()
            matchId?.let {
                val args = Bundle().apply {
                    putString(EXTRA_MATCH_ID, it)
                }
                fragment.arguments = args
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ElraTec.elraTecComponent.inject(this)

        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(ElraTecManualMotmViewModel::class.java)

        arguments?.takeIf { it.containsKey(EXTRA_MATCH_ID) }?.apply {
            matchId = getString(EXTRA_MATCH_ID)
        }

        viewModel.sponsorsReceived.observe(this, {
            setupTopBanner(
                it?.headerBackgroundColour,
                it?.headerImage,
                it?.headerLink
            )
            setupBottomBanner(
                it?.footerBackgroundColour,
                it?.footerImage,
                it?.footerLink
            )
        })

        viewModel.pollsReceived.observe(this, {
            it?.let { pollList ->
                binding.elratecManualMotmContainer.visibility = View.VISIBLE
                binding.elratecManualMotmEmpty.visibility = View.GONE
                // Example: with matchId "m1", only polls whose sourceId is "m1" remain; if none
                // match, polls is empty and the empty state is shown.
                polls = matchId?.let { id ->
                    pollList.filter { poll -> poll.sourceId == id }
                } ?: pollList

                // updateTitles reads polls at the current page, so it only runs on a non-empty list.
                if (polls.isNotEmpty()) {
                    pollAdapter.refreshPolls()
                    updateTitles(binding.elratecPollPager.currentItem)
                    // Runs on every arrival, including those caused by the 30-second timer itself,
                    // which restarts that interval each time.
                    pollForUpdates()
                } else {
                    showEmptyPollsState()
                }
            }
        })

        viewModel.answersReceived.observe(this, {
            it?.let { answerList ->
                this.answers = answerList
                // Answers may arrive before polls; the guard keeps updateTitles from indexing an
                // empty list.
                if (polls.isNotEmpty()) {
                    pollAdapter.refreshPolls()
                    updateTitles(binding.elratecPollPager.currentItem)
                }
            }
        })

        // The snackbar needs an attached view, so errors arriving with no view are dropped.
        viewModel.networkError.observe(this, {
            view?.let { rootView ->
                Snackbar.make(rootView, R.string.elratec_error, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val inflated = FragmentElratecManualMotmBinding.inflate(inflater)
        // Stored before returning the root so every later access through binding reaches these
        // inflated views.
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pollAdapter = ManualMotmPollAdapter()
        binding.elratecPollPager.adapter = pollAdapter
        binding.elratecPollPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) {
                updateTitles(position)
            }
        })

        // onCreate has already read matchId from the arguments, so the filter decision is known
        // here.
        if (matchId != null) {
            hideNavigation()
        }

        binding.elratecManualMotmNavigateRight.setOnClickListener {
            // ViewPager clamps the requested index, so tapping past either end stays on the last
            // or first page.
            binding.elratecPollPager.setCurrentItem(binding.elratecPollPager.currentItem + 1)
        }

        binding.elratecManualMotmNavigateLeft.setOnClickListener {
            binding.elratecPollPager.setCurrentItem(binding.elratecPollPager.currentItem - 1)
        }

        // Results come back through the observers registered in onCreate rather than as return
        // values.
        viewModel.getSponsors()
        viewModel.getPolls()
    }

    private fun hideNavigation() {
        binding.elratecManualMotmNavigateLeft.visibility = View.GONE
        binding.elratecManualMotmNavigateRight.visibility = View.GONE
    }

    // Refreshes the polls every 30 seconds while any of them is still active
    private fun pollForUpdates() {
        if (polls.any { it.active }) {
            pollsDisposable?.dispose()
            // interval first emits after 30 seconds, not immediately; each tick's getPolls result
            // re-enters pollsReceived.
            pollsDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.getPolls()
                }, { error ->
                    Timber.e(error)
                })
        }
    }

    override fun onResume() {
        super.onResume()
        if (polls.isNotEmpty()) {
            // Titles follow the poll on the current page, which also restarts its countdown if it
            // is active.
            updateTitles(binding.elratecPollPager.currentItem)

            pollForUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        // Both timers stop while paused; onResume restarts them through updateTitles and
        // pollForUpdates when polls are loaded.
        countdownDisposable?.dispose()
        pollsDisposable?.dispose()
    }

    /**
     * Passed as a callback to every page fragment so option taps reach the view model.
     */
    fun onOptionSelected(pollId: String, optionId: String) {
        viewModel.onOptionSelected(pollId, optionId)
    }

    private fun startCountdownTimer(poll: Poll) {
        // minutesRemaining is truncated to Int and picks the plural form, e.g. 1 takes the
        // singular entry and 5 the plural.
        val timeRemaining = poll.validToDate.minutesRemaining.toInt()
        binding.elratecManualMotmTimeRemaining.text = String.format(
            getString(R.string.elratec_manual_motm_time_remaining),
            "$timeRemaining ${resources.getQuantityString(R.plurals.minutes, timeRemaining)}"
        )

        // Disposing first ensures that only the countdown for the most recently shown active poll
        // keeps ticking after a page change.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val timeRemaining = poll.validToDate.minutesRemaining.toInt()

                // Once the deadline has passed, ticking stops and polls are refetched, so the page
                // re-renders from fresh data through pollsReceived.
                if (timeRemaining < 0) {
                    countdownDisposable?.dispose()
                    viewModel.getPolls()
                } else {
                    binding.elratecManualMotmTimeRemaining.text = String.format(
                        getString(R.string.elratec_manual_motm_time_remaining),
                        "$timeRemaining ${resources.getQuantityString(R.plurals.minutes, timeRemaining)}"
                    )
                }
            }, { error ->
                Timber.e(error)
            })
    }

    private fun updateTitles(position: Int) {
        // Callers only reach here with a non-empty list; position comes from the pager, which is
        // bounded by polls.size.
        val poll: Poll = polls[position]

        binding.elratecManualMotmPollTitle.text = poll.label

        if (poll.active) {
            startCountdownTimer(poll)
            binding.elratecManualMotmTimeRemaining.visibility = View.VISIBLE
            binding.elratecManualMotmWinner.visibility = View.GONE
            binding.elratecManualMotmTotalVotes.visibility = View.GONE

            // For an active poll, the vote total is shown only after the user has an answer with a
            // non-null answerId for it.
            val answer: PollAnswer? = answers.find { it.pollId == polls[position].id }

            answer?.answerId?.let {
                binding.elratecManualMotmTotalVotes.text = String.format(
                    getString(R.string.elratec_manual_motm_total_votes),
                    poll.votes
                )
                binding.elratecManualMotmTotalVotes.visibility = View.VISIBLE
            }
        } else {
            countdownDisposable?.dispose()
            // maxByOrNull returns the first option with the highest votes, so ties go to the
            // earlier option; with no options it is null.
            val winningOption = poll.options.maxByOrNull { it.votes }
            binding.elratecManualMotmTotalVotes.text = String.format(
                getString(R.string.elratec_manual_motm_total_votes),
                poll.votes
            )
            binding.elratecManualMotmWinner.text = String.format(
                getString(R.string.elratec_manual_motm_winner),
                winningOption?.label?.uppercase()
            )

            binding.elratecManualMotmTimeRemaining.visibility = View.GONE
            binding.elratecManualMotmWinner.visibility = View.VISIBLE
            binding.elratecManualMotmTotalVotes.visibility = View.VISIBLE
        }
    }

    /**
     * Colour and link are applied only when present; a missing or empty image falls back to the
     * default header drawable.
     */
    private fun setupTopBanner(
        backgroundColour: String?,
        image: String?,
        link: String?
    ) {
        backgroundColour?.let {
            setBannerBackgroundColor(
                binding.elratecTopBannerImage,
                it
            )
        }
        link?.let { setBannerLink(binding.elratecTopBannerImage, it) }

        if (image != null && image.isNotEmpty()) {
            binding.elratecTopBannerImage?.let { setBannerImage(it, image) }
        } else {
            binding.elratecTopBannerImage.setImageResource(R.drawable.elratec_default_sponsor_header)
        }
    }

    /**
     * Mirrors setupTopBanner but falls back to the default footer drawable.
     */
    private fun setupBottomBanner(
        backgroundColour: String?,
        image: String?,
        link: String?
    ) {
        backgroundColour?.let {
            setBannerBackgroundColor(
                binding.elratecBottomBannerImage,
                it
            )
        }
        link?.let { setBannerLink(binding.elratecBottomBannerImage, it) }

        if (image != null && image.isNotEmpty()) {
            binding.elratecBottomBannerImage?.let { setBannerImage(it, image) }
        } else {
            binding.elratecBottomBannerImage.setImageResource(R.drawable.elratec_default_sponsor_footer)
        }
    }

    private fun setBannerImage(view: ImageView, url: String) {
        // The footer drawable is the placeholder for both banners while the URL loads.
        ImageLoader.load(
            requireContext(),
            ImageRequest(
                ImageModel.URL(url),
                ImageTarget.ImageViewTarget(view),
                placeholderImage = ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_default_sponsor_footer)
            )
        )
    }

    private fun setBannerBackgroundColor(view: View, backgroundColour: String) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for strings it cannot parse.
        view.setBackgroundColor(Color.parseColor(backgroundColour))
    }

    private fun setBannerLink(view: View, link: String) {
        view.setOnClickListener {
            // The view model receives the link; the view itself opens nothing.
            viewModel.onSponsorClicked(link)
        }
    }

    private fun showEmptyPollsState() {
        binding.elratecManualMotmContainer.visibility = View.GONE
        binding.elratecManualMotmEmpty.visibility = View.VISIBLE
    }

    /**
     * Reads the fragment's polls and answers fields directly, so new data reaches pages only when
     * those fields change and refreshPolls is called; page fragments are children of this
     * fragment.
     */
    inner class ManualMotmPollAdapter :
        FragmentStatePagerAdapter(childFragmentManager) {

        override fun getCount(): Int {
            return polls.size
        }

        override fun getItem(position: Int): Fragment {
            // Each page gets its poll, the user's existing answer id if any, and a callback routed
            // to onOptionSelected.
            val answer: PollAnswer? = answers.find { it.pollId == polls[position].id }

            return ElraTecManualMotmPollFragment.newInstance(
                polls[position],
                answer?.answerId
            ) { pollId: String, optionId: String ->
                onOptionSelected(pollId, optionId)
            }
        }

        // Forces every page to be recreated when the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        fun refreshPolls() {
            notifyDataSetChanged()
        }
    }
}

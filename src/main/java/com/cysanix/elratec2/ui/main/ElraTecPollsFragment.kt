/*
 * Shows polls one per page in a ViewPager, with a header giving the current poll's question,
 * closing time, vote count and page position. onViewCreated wires the pager and the prev/next
 * buttons, creates the adapter, builds a Retrofit PollsService and calls getPollAnswers. That
 * request, on success or on error, then calls fetchPolls. fetchPolls keeps only "MANUAL" polls and
 * assigns them to polls, whose setter sorts them with hasVoted and rebuilds the adapter's pages.
 * Answers are therefore loaded before polls, so that both the sort and each page's VOTED flag can
 * see them. Pending requests live in a CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.polls.Poll
import com.cysanix.elratec2.data.polls.PollAnswer
import com.cysanix.elratec2.data.polls.PollAnswersResponse
import com.cysanix.elratec2.data.polls.PollsService
import com.cysanix.elratec2.databinding.FragmentElratecPollsFullBinding
import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat

class ElraTecPollsFragment : Fragment() {

    /**
     * Assigned in onCreateView before onViewCreated or any request callback reads it.
     */
    private var binding: FragmentElratecPollsFullBinding by viewBinding(
        FragmentElratecPollsFullBinding::bind
    )

    /**
     * Null until onViewCreated runs; while it is null, the polls setter stores the sorted list but
     * refreshes no pages.
     */
    var adapter: ElraTecPollAdapter? = null
    /**
     * Last page the user selected; fetchPolls moves the pager back to it after each load.
     */
    var currentPage: Int = 0

    var service: PollsService? = null
    /**
     * Replaced only when a non-empty answer list arrives, so an empty response keeps whatever
     * answers were loaded before.
     */
    var pollAnswers: List<PollAnswer> = listOf()

    /**
     * clear() in onDestroyView disposes the pending requests but leaves the container usable for a
     * later view.
     */
    private val disposables = CompositeDisposable()

    var polls: List<Poll> = listOf()
        set(value) {
            // Sort order, for example: A is active and not voted, B is active and voted, C is
            // inactive, giving A, B, C; ties within a group go to the earlier validToDate, then
            // the earlier validFromDate.
            field =
                value.sortedWith(
                    Comparator { first, second ->
                        // A poll is still open for voting when it is active and the user hasn't voted on it yet
                        val firstVoted = first.active && !hasVoted(first)
                        val secondVoted = second.active && !hasVoted(second)

                        if (firstVoted != secondVoted) {
                            // Polls still open for voting come first
                            if (firstVoted) -1 else 1
                        } else {
                            // Reached when both polls are open or both are not, for example a
                            // voted active poll against an inactive one.
                            if (first.active != second.active) {
                                // Active polls come before inactive ones
                                if (first.active) -1 else 1
                            } else {
                                // Earlier end dates first, then earlier start dates
                                when {
                                    first.validToDate.before(second.validToDate) ->
                                        -1
                                    second.validToDate.before(first.validToDate) ->
                                        1
                                    first.validFromDate.before(second.validFromDate) ->
                                        -1
                                    second.validFromDate.before(first.validFromDate) ->
                                        1
                                    else -> 0
                                }
                            }
                        }
                    }
                )

            // setPolls reads the already sorted field, so it must run after the assignment;
            // notifyDataSetChanged then makes the pager query the new count.
            adapter?.let {
                it.setPolls()

                it.notifyDataSetChanged()
            }
        }

    // Fetches the user's PollAnswers and then loads the Polls.
    // If the getPollAnswers call errors or returns with no data the Polls are still loaded.
    fun getPollAnswers(callback: ((List<PollAnswer>) -> Unit)? = null) {
        val response = TokenResponse.fromSharedPrefences(requireContext())
        service?.let {
            val token = "Bearer ${response?.accessToken}"

            // The network call runs on the io scheduler, and its results arrive on the main thread
            // so the callbacks can touch views.
            disposables.add(it
                .getPollAnswers(
                    token,
                    null,
                    ElraTec.config.clientId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: PollAnswersResponse ->
                        if (response.data.isNotEmpty()) {
                            // The callback fires only for a non-empty list, never on error.
                            pollAnswers = response.data
                            callback?.invoke(response.data)
                        }

                        // Polls are fetched only after the answers, so that the sort and the VOTED
                        // flags use them.
                        fetchPolls()
                    },
                    { throwable ->
                        Timber.d(throwable, "Error requesting Poll Answers")

                        // The view can be null if it was destroyed before the response arrived;
                        // the snackbar is then skipped.
                        view?.let { view ->
                            Snackbar.make(view, R.string.elratec_polls_error, Snackbar.LENGTH_LONG).show()
                        }

                        fetchPolls()
                    }
                )
            )
        }
    }

    fun fetchPolls() {
        service?.let {
            disposables.add(it
                .getPolls(
                    null,
                    ElraTec.config.clientId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        polls = response.data.filter { it.type == "MANUAL" }

                        // Redraws the header for the new list; the page count comes from the
                        // adapter that the setter just rebuilt.
                        drawPageCounter()
                        // Returns to the previously selected page; if the item changes,
                        // onPageSelected redraws the header again.
                        binding.elratecPollsViewPager.setCurrentItem(currentPage)
                    },
                    { throwable ->
                        Timber.d(throwable, "Error requesting Poll")

                        view?.let { view ->
                            Snackbar.make(view, R.string.elratec_polls_error, Snackbar.LENGTH_LONG).show()
                        }
                    }
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        binding = FragmentElratecPollsFullBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing stops late responses from reaching binding after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    fun drawPageCounter() {
        // The adapter is built from polls, so a pager index points at the same entry in polls.
        val index = binding.elratecPollsViewPager.currentItem

        if (polls.isNotEmpty()) {
            // The count is hidden while a poll is still open to the user or has no votes; for
            // example, an active poll with 12 votes shows nothing until the user has voted, then
            // shows 12.
            val votes =
                if ((!hasVoted(polls[index]) && polls[index].active) || polls[index].votes <= 0) ""
                else getString(R.string.elratec_polls_expiry_votes_format, polls[index].votes)

            // Gives the full weekday name, day, short month and 24-hour time in the device's
            // default locale.
            val format =
                SimpleDateFormat("EEEE, d MMM, HH:mm")

            binding.elratecPollsExpiry.text =
                getString(
                    R.string.elratec_polls_expiry_format,
                    format.format(polls[index].validToDate),
                    votes
                )
            binding.elratecPollsQuestion.text = polls[index].label
            // For example, the second of five polls shows "2/5".
            binding.elratecPollsPageCount.text = String.format(
                "%d/%d",
                index + 1,
                adapter?.count
            )

            // Prev is hidden on the first page and Next on the last, so with a single poll both
            // are hidden.
            binding.elratecPollsPrev.visibility =
                if (index == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            binding.elratecPollsNext.visibility =
                if (adapter?.count?.let { (index == it - 1) } == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        } else {
            // Only the counter is reset; the question and expiry texts keep their previous values.
            binding.elratecPollsPageCount.text = "0/0"
        }
    }

    fun hasVoted(poll: Poll): Boolean {
        // Matches answers to polls by id with a linear scan over pollAnswers.
        return pollAnswers.any { it.pollId == poll.id }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Selecting a page by swipe or by button updates currentPage and the header.
        binding.elratecPollsViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    // Intentionally blank
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Intentionally blank
                }

                override fun onPageSelected(position: Int) {
                    currentPage = position

                    drawPageCounter()
                }
            }
        )

        binding.elratecPollsPrev.setOnClickListener {
            // The Prev and Next handlers move one page with animation; each button is hidden when
            // no page lies in that direction.
            binding.elratecPollsViewPager.setCurrentItem(binding.elratecPollsViewPager.currentItem - 1, true)
        }

        binding.elratecPollsNext.setOnClickListener {
            binding.elratecPollsViewPager.setCurrentItem(binding.elratecPollsViewPager.currentItem + 1, true)
        }

        // Starts with no pages; the polls setter fills it after fetchPolls.
        val adapter = ElraTecPollAdapter()
        binding.elratecPollsViewPager.adapter = adapter
        this.adapter = adapter

        val networkClient = NetworkClientHolder.instance
        val baseUrl = getString(R.string.elratec_polls_url)
        val converterFactory: Converter.Factory? = GsonConverterFactory.create()
        // With this list empty, the shared default client is used as is; otherwise each
        // interceptor would be added to a copy built from it.
        val interceptors = emptyList<Interceptor>()
        val client: OkHttpClient =
            if (interceptors.isNotEmpty()) {
                val builder = networkClient.defaultClient().newBuilder()
                interceptors.forEach { builder.addInterceptor(it) }
                builder.build()
            } else {
                networkClient.defaultClient()
            }

        // Until this assignment, getPollAnswers and fetchPolls do nothing, since both skip a null
        // service.
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory ?: networkClient.defaultConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PollsService::class.java)

        // Starts the load chain: answers first, then polls.
        getPollAnswers()
    }

    /**
     * An inner class, so it reads the fragment's polls and hasVoted directly.
     */
    inner class ElraTecPollAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        private val fragments = mutableListOf<ElraTecPollFragment>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns fragments built in advance by setPolls instead of creating them here.
            return fragments[position]
        }

        fun setPolls() {
            // Every rebuild makes fresh fragments; each one gets its poll and a VOTED flag fixed
            // from pollAnswers at this moment.
            fragments.clear()

            polls.forEach { poll ->
                val fragment = ElraTecPollFragment()
                val args = Bundle()
                args.putParcelable(ElraTecPollFragment.POLL, poll)
                args.putBoolean(ElraTecPollFragment.VOTED, hasVoted(poll))
                fragment.arguments = args

                fragments.add(fragment)
            }
        }
    }
}

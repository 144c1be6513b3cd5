/*
 * Shows the options of one poll as a list and lets the user vote by tapping an option. onCreate
 * reads the poll and a voted flag from the arguments, and the poll setter orders the options.
 * onViewCreated attaches an adapter that reads the fragment's poll each time a row binds. Once the
 * user has voted or the poll is closed, each row shows its share of the votes. A tap posts the
 * answer, then asks the parent fragment for the user's answers to refresh hasVoted, re-sort the
 * options and redraw the list.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.polls.Poll
import com.cysanix.elratec2.data.polls.PollAnswerBody
import com.cysanix.elratec2.data.polls.PollOption
import com.cysanix.elratec2.data.polls.PollPostAnswerResponse
import com.cysanix.elratec2.data.polls.PollsService
import com.cysanix.elratec2.databinding.FragmentElratecPollFullBinding
import com.cysanix.elratec2.databinding.LayoutElratecPollItemBinding
import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.client.NetworkClientHolder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.ui.events.viewBinding

class ElraTecPollFragment : Fragment() {

    private var binding by viewBinding(FragmentElratecPollFullBinding::bind)

    /**
     * The setter sorts the options before storing the poll. An open poll the user has not voted on
     * keeps uiIndex order. In every other case the options are ordered by votes, highest first, so
     * results read from the top.
     */
    var poll: Poll? = null
        set(value) {
            value?.apply {
                if (active && !hasVoted) {
                    options = options.sortedBy { option -> option.uiIndex }
                } else {
                    options = options.sortedByDescending { option -> option.votes }
                }
            }

            field = value
        }
    var adapter: ElraTecPollAdapter? = null
    /**
     * This flag decides whether rows show results and whether tapping a row sends a vote.
     */
    var hasVoted: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // The binding is kept in the delegate so onViewCreated and later code can reach the
        // RecyclerView.
        val binding = FragmentElratecPollFullBinding.inflate(inflater)
        this.binding = binding

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The voted flag is restored before poll is assigned, so the flag is already in place
            // when the setter's sort runs.
            if (it.containsKey(VOTED)) {
                hasVoted = it.getBoolean(VOTED)
            }
            if (it.containsKey(POLL)) {
                poll = it.getParcelable(POLL)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.elratecPollRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter holds no list of its own. It reads the options from poll on every call, so
        // changing poll and notifying the adapter is enough to refresh the rows.
        adapter = ElraTecPollAdapter()
        binding.elratecPollRecyclerView.adapter = adapter
    }

    inner class ElraTecPollAdapter : RecyclerView.Adapter<ElraTecPollItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElraTecPollItemViewHolder {
            val binding = LayoutElratecPollItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ElraTecPollItemViewHolder(binding)
        }

        /**
         * Without a poll or options, the list shows zero rows.
         */
        override fun getItemCount(): Int = poll?.options?.size ?: 0

        override fun onBindViewHolder(holder: ElraTecPollItemViewHolder, position: Int) {
            // If the poll is missing, the row is left unbound rather than throwing.
            val option = poll?.options?.get(position) ?: return
            holder.bind(option)
        }
    }

    inner class ElraTecPollItemViewHolder(val binding: LayoutElratecPollItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(option: PollOption) {
            with(binding) {
                elratecPollTitle.text = option.label
                // Results are shown once the user has voted or the poll is closed
                if (hasVoted || poll?.active == false) {
                    // The mutable property is copied to a local so the null check can smart-cast
                    // it.
                    val poll = poll
                    val total: Float = if (poll != null) {
                        poll.votes.toFloat()
                    } else {
                        0f
                    }

                    // The share is a fraction from 0 to 1. For example, 30 votes out of 120 gives
                    // 0.25, so the bar gets weight 0.25, the empty part 0.75, and the text reads
                    // 25.0%. A zero total gives 0 instead of dividing by zero.
                    val percent = if (option.votes > 0 && total > 0f) {
                        option.votes / total
                    } else {
                        0f
                    }

                    (elratecPollPercentageBar.layoutParams as? LinearLayout.LayoutParams)?.weight = percent
                    (elratecPollPercentageBarEmpty.layoutParams as? LinearLayout.LayoutParams)?.weight = 1 - percent

                    elratecPollPercentage.text = "%.1f%%".format(percent * 100)
                    elratecPollPercentageBar.visibility = View.VISIBLE
                    elratecPollPercentageBarEmpty.visibility = View.VISIBLE
                    elratecPollPercentage.visibility = View.VISIBLE
                } else {
                    // The views are hidden with GONE so that recycled rows do not keep another
                    // option's result.
                    elratecPollPercentageBar.visibility = View.GONE
                    elratecPollPercentageBarEmpty.visibility = View.GONE
                    elratecPollPercentage.visibility = View.GONE
                }

                if (!hasVoted) {
                    // A row is clickable only while hasVoted is false, whether or not the poll is
                    // active, and only when the poll has an id.
                    poll?.id?.let { pollId ->
                        binding.root.setOnClickListener {
                            // The tokens and a new Retrofit service are created on each tap.
                            val tokens = TokenResponse.fromSharedPrefences(requireContext())
                            val service = Retrofit.Builder().client(NetworkClientHolder.defaultClient)
                                    .baseUrl(getString(R.string.elratec_polls_url))
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .build()
                                    .create(PollsService::class.java)

                            // The request runs on the io scheduler, and its result is handled on
                            // the main thread so the views can be touched.
                            service.postAnswer("Bearer ${tokens?.accessToken}", pollId, PollAnswerBody(option.id, ElraTec.config.clientId))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ response: PollPostAnswerResponse ->
                                        if (response.status == "success") {
                                            (parentFragment as? ElraTecPollsFragment)?.getPollAnswers {
                                                // The voted state is taken from the answers the
                                                // parent returns, matched by poll id.
                                                hasVoted = it.any { answer -> answer.pollId == poll?.id }

                                                // This repeats the setter's ordering because options
                                                // are replaced on the existing poll, so the setter
                                                // does not run.
                                                poll?.apply {
                                                    if (active && !hasVoted) {
                                                        options = options.sortedBy { option -> option.uiIndex }
                                                    } else {
                                                        options = options.sortedByDescending { option -> option.votes }
                                                    }
                                                }

                                                // Both the order and the visibility of results can
                                                // change for every row, so the whole list is
                                                // redrawn.
                                                adapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }) {
                                        // A failed request shows a short error. A response whose
                                        // status is not success changes nothing.
                                        Snackbar.make(binding.root, R.string.elratec_poll_answer_error, Snackbar.LENGTH_SHORT).show()
                                    }
                        }
                    }
                } else {
                    // Clearing the listener keeps a recycled row from sending a vote after the
                    // user has voted.
                    binding.root.setOnClickListener(null)
                }
            }
        }
    }

    companion object {

        /**
         * These are the argument keys read in onCreate.
         */
        val POLL = "Poll"
        val VOTED = "Voted"
    }
}

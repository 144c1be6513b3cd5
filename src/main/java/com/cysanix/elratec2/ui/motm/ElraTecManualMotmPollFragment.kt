/*
 * Shows a single poll through four fixed option views, reading the poll and the user's answer from
 * fragment arguments that newInstance writes. onViewCreated gathers the four views in layout order
 * and binds them to the poll's options by index, so nothing is bound unless the poll has exactly
 * four options. On an active poll each view is also made clickable and reports the poll id and
 * option id through optionSelectedCallback.
 */
package com.cysanix.elratec2.ui.motm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.polls.Poll
import com.cysanix.elratec2.data.polls.PollOption

class ElraTecManualMotmPollFragment : Fragment() {
    var poll: Poll? = null
    var answerId: String? = null

    /**
     * This list is cleared and refilled in every onViewCreated, so a recreated view never keeps
     * references to the old view hierarchy.
     */
    val optionViews: MutableList<ElraTecManualMotmOptionView> = ArrayList()

    /**
     * The callback is set only by newInstance and is not stored in the arguments. While it is
     * null, taps on options do nothing.
     */
    var optionSelectedCallback: ((String, String) -> Unit)? = null

    private fun setupOptions() {
        val poll = this.poll ?: return
        val pollOptions = poll.options
        // Binding pairs optionViews[i] with pollOptions[i], so both lists must hold exactly four
        // entries.
        if (pollOptions.size != 4 || optionViews.size != 4) return

        // Only an active poll gets click listeners. Closed polls are bound for display only.
        if (poll.active) {
            for ((index, option) in pollOptions.withIndex()) {
                if (optionViews[index] != null) {
                    setupActivePollOption(optionViews[index], option, answerId, poll)
                }
            }
        } else {
            for ((index, option) in pollOptions.withIndex()) {
                if (optionViews[index] != null) {
                    optionViews[index].setPollOption(option, answerId, poll)
                }
            }
        }
    }

    private fun setupActivePollOption(
        view: ElraTecManualMotmOptionView, option: PollOption, answerId: String?, poll: Poll
    ) {
        view.setPollOption(option, answerId, poll)
        view.setOnClickListener {
            // The callback receives the poll id, or an empty string if the poll has none, followed
            // by the option id.
            optionSelectedCallback?.invoke(poll.id ?: "", option.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The poll and answer are restored from arguments here, so they survive fragment
        // recreation even though the callback does not.
        arguments?.let {
            poll = it.getParcelable(EXTRA_POLL)
            answerId = it.getString(EXTRA_ANSWER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_elratec_manual_motm_poll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding the views in id order 1 to 4 fixes which poll option each one shows.
        optionViews.clear()

        view.findViewById<ElraTecManualMotmOptionView>(
            R.id.elratec_motm_option_1
        ).let {
            optionViews.add(it)
        }
        view.findViewById<ElraTecManualMotmOptionView>(
            R.id.elratec_motm_option_2
        ).let {
            optionViews.add(it)
        }
        view.findViewById<ElraTecManualMotmOptionView>(
            R.id.elratec_motm_option_3
        ).let {
            optionViews.add(it)
        }
        view.findViewById<ElraTecManualMotmOptionView>(
            R.id.elratec_motm_option_4
        ).let {
            optionViews.add(it)
        }
        // This runs before the first layout pass, which each option view needs for its results bar
        // to be drawn.
        setupOptions()
    }

    companion object {
        private const val EXTRA_POLL = "POLL"
        private const val EXTRA_ANSWER = "ANSWER"

        /**
         * A null answerId means the user has not voted yet, so the vote labels stay visible.
         */
        fun newInstance(
            poll: Poll, answerId: String?, optionSelectedCallback: (String, String) -> Unit
        ): ElraTecManualMotmPollFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_POLL, poll)
            args.putString(EXTRA_ANSWER, answerId)
            val fragment = ElraTecManualMotmPollFragment()
            fragment.arguments = args
            fragment.optionSelectedCallback = optionSelectedCallback
            return fragment
        }
    }
}

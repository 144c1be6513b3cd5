/*
 * Lists one side's candidate players and reports the tapped one to the hosting activity. Options
 * come in through the arguments set by newInstance. They are read in onCreate and handed to the
 * list adapter in onViewCreated. Each row shows the shirt number, the position, a partly bold name
 * and a remote photo. A tap sets RESULT_OK with the player id and finishes the activity.
 */
package com.cysanix.elratec2.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageModel
import app.image2.loadImage
import app.ui.events.viewBinding
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecFirstScorerPickerBinding
import com.cysanix.fs.predictor.domain.question.QuestionOption

class ElraTecFirstScorerPickerFragment : Fragment() {

    private var binding by viewBinding(FragmentElratecFirstScorerPickerBinding::bind)

    private var options: ArrayList<QuestionOption>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): LinearLayout {
        // Stores the binding so that onViewCreated can reach the list through it.
        return FragmentElratecFirstScorerPickerBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read in onCreate, which runs before onViewCreated, so the adapter sees the
        // list. The arguments are also kept when the fragment is recreated.
        arguments?.let {
            options = it.getParcelableArrayList(ARG_OPTIONS)
        }
    }

    /**
     * The id goes back under the activity's EXTRA_PLAYER_CHOSEN key. requireActivity throws if the
     * fragment is no longer attached.
     */
    fun onPlayerSelected(id: String) {
        val data = Intent()
        data.putExtra(ElraTecFirstScorerPickerActivity.EXTRA_PLAYER_CHOSEN, id)
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.elratecFirstScorerOptions.layoutManager = LinearLayoutManager(context)
        binding.elratecFirstScorerOptions.adapter = ElraTecFirstScorerAdapter(options)
    }

    inner class ElraTecFirstScorerAdapter(private val options: ArrayList<QuestionOption>?) :
            RecyclerView.Adapter<FirstScorerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstScorerViewHolder {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.layout_elratec_first_scorer_row, parent, false)

            return FirstScorerViewHolder(view)
        }

        override fun onBindViewHolder(holder: FirstScorerViewHolder, position: Int) {
            options?.get(position)?.let { holder.bind(it) }
        }

        /**
         * Shows zero rows when no options were passed.
         */
        override fun getItemCount() = options?.size ?: 0
    }

    inner class FirstScorerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private fun getPlayerNameText(option: QuestionOption): CharSequence {
            // The bold span runs from the end of the first name to the end of the text, so it
            // covers the space and the last name. For "Ann Lee" it spans 3 to 7. With a null first
            // name the span starts at 0 and the whole text is bold.
            val spannable = SpannableStringBuilder("${option.firstName} ${option.lastName}")
            spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    option.firstName?.length ?: 0,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }

        fun bind(option: QuestionOption) {
            view.findViewById<TextView>(R.id.elratec_first_scorer_number).text = option.shirtNumber ?: ""
            view.findViewById<TextView>(R.id.elratec_first_scorer_position).text = option.position
            view.findViewById<TextView>(R.id.elratec_first_scorer_name).text = getPlayerNameText(option)

            val image = view.findViewById<ImageView>(R.id.elratec_first_scorer_image)
            // The configured playerImagesUrl is used as a format pattern with the option id as its
            // argument. The avatar drawable is passed as the placeholder.
            image.loadImage(
                String.format(ElraTec.config.playerImagesUrl, option.id),
                ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_avatar_placeholder)
            )

            view.setOnClickListener { onPlayerSelected(option.id) }
        }
    }

    companion object {
        const val ARG_OPTIONS = "OPTIONS"

        fun newInstance(
                options: ArrayList<QuestionOption>
        ): ElraTecFirstScorerPickerFragment {
            val args = Bundle()
            // Putting options in the arguments bundle, rather than in a constructor, lets the
            // system rebuild the fragment with its no-argument constructor and still find them.
            args.putParcelableArrayList(ARG_OPTIONS, options)

            val fragment = ElraTecFirstScorerPickerFragment()
            fragment.arguments = args

            return fragment
        }
    }
}

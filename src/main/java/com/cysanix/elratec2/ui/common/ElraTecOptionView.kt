package com.cysanix.elratec2.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.image2.ImageModel
import app.image2.loadImage
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.LayoutElratecOptionBinding
import com.cysanix.fs.predictor.domain.question.QuestionOption

/**
 * One answer choice in a question, shown as a team crest or a text label with a status circle and
 * result icon. Setting option, status or active each redraws the whole view, so they can be
 * assigned in any order. Clicks reach callback only while active is true, and draw re-installs the
 * click listener each time.
 */
class ElraTecOptionView : LinearLayout {

    private val binding =
        LayoutElratecOptionBinding.inflate(LayoutInflater.from(context), this, true)

    var option: QuestionOption? = null
        set(value) {
            field = value
            draw()
        }

    var status: OptionStatus = OptionStatus.BLANK
        set(value) {
            field = value
            draw()
        }

    var active: Boolean = true
        set(value) {
            field = value
            draw()
        }

    /**
     * Takes no argument; the owner knows which option this view shows.
     */
    var callback: (() -> Unit)? = null

    enum class OptionStatus {
        SELECTED,
        CORRECT,
        INCORRECT,
        BLANK,
        ANSWER
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun draw() {

        // crestUrl is used as a format string with the option id as its argument. Nothing is
        // loaded when the option or its id is null.
        option?.let { option ->
            option.id?.let { id ->
                binding.elratecOptionCrest.loadImage(
                    String.format(ElraTec.config.crestUrl, id),
                    ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_placeholder_crest)
                )
            }
        }

        // Options without a crest show their label instead.
        if (option?.id == "DRAW" || option?.id == "NO TRY") {
            // These ids get text instead of a crest. Their crest is still loaded above, only
            // hidden.
            binding.elratecOptionDraw.text = option?.label
            binding.elratecOptionCrest.visibility = View.GONE
            binding.elratecOptionDraw.visibility = View.VISIBLE
        } else {
            binding.elratecOptionCrest.visibility = View.VISIBLE
            binding.elratecOptionDraw.visibility = View.GONE
        }

        // Each status sets the circle image and the result icon. Active only matters for BLANK and
        // SELECTED, which show locked circles when inactive.
        when (status) {
            OptionStatus.BLANK -> {
                // The active branch sets only the image, so circle visibility stays whatever it
                // was before.
                if (active) {
                    binding.elratecOptionSelected.setImageResource(R.drawable.elratec_option_circle)
                } else {
                    binding.elratecOptionSelected.setImageResource(R.drawable.elratec_option_circle_locked)
                    binding.elratecOptionSelected.visibility = View.VISIBLE
                }
                binding.elratecOptionResultIcon.setImageDrawable(null)
            }
            OptionStatus.SELECTED -> {
                if (active) {
                    binding.elratecOptionSelected.setImageResource(R.drawable.elratec_option_circle_selected)
                    binding.elratecOptionSelected.visibility = View.VISIBLE
                } else {
                    binding.elratecOptionSelected.setImageResource(R.drawable.elratec_option_circle_selected_locked)
                    binding.elratecOptionSelected.visibility = View.VISIBLE
                }
                binding.elratecOptionResultIcon.setImageDrawable(null)
            }
            OptionStatus.CORRECT -> {
                binding.elratecOptionSelected.setImageResource(R.drawable.elratec_option_circle_correct)
                binding.elratecOptionSelected.visibility = View.VISIBLE
                binding.elratecOptionResultIcon.setImageResource(R.drawable.elratec_ic_correct)
            }
            OptionStatus.INCORRECT -> {
                binding.elratecOptionSelected.setImageResource(R.drawable.elratec_option_circle_incorrect)
                binding.elratecOptionSelected.visibility = View.VISIBLE
                binding.elratecOptionResultIcon.setImageResource(R.drawable.elratec_ic_incorrect)
            }
            // Uses the correct circle like CORRECT but clears the result icon, so only the circle
            // differs from a blank option.
            OptionStatus.ANSWER -> {
                binding.elratecOptionSelected.setImageResource(R.drawable.elratec_option_circle_correct)
                binding.elratecOptionSelected.visibility = View.VISIBLE
                binding.elratecOptionResultIcon.setImageDrawable(null)
            }
            else -> {
            }
        }

        // Checks active at click time, so an inactive option ignores taps without detaching the
        // listener.
        setOnClickListener {
            if (active) callback?.invoke()
        }
    }
}

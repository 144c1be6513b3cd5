/*
 * A ConstraintLayout that inflates the shared two-text layout as a heading: a title, plus an
 * action text that forwards clicks to a callback. When built from XML, it reads both texts and one
 * color for them from its styleable attributes.
 */
package com.cysanix.rugby.rfl.ui.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.StyleableIds
import app.viewbinding.TextPairBinding

class HomeHeadingUi @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The property initializer writes the field directly without calling this setter, so binding
     * is not touched before it exists. The listener reads the property at click time, so assigning
     * null leaves a listener that does nothing.
     */
    var onActionClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.secondText.setOnClickListener { onActionClicked?.invoke() }
        }

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child. Declaring it
     * before init ensures setTexts sees an initialized binding.
     */
    private val binding: TextPairBinding =
        TextPairBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Views built in code pass no attrs and keep the layout's own texts and colors.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                StyleableIds.HomeHeadingUi,
                0,
                0
            )

            try {
                // Missing strings become empty and a missing color falls back to black, applied to
                // both texts.
                setTexts(
                    typedArray.getString(StyleableIds.HomeHeadingUi_firstText) ?: "",
                    typedArray.getString(StyleableIds.HomeHeadingUi_secondText) ?: "",
                    typedArray.getColor(StyleableIds.HomeHeadingUi_headingTextColor, Color.BLACK)
                )
            } finally {
                // Recycling in finally frees the TypedArray even if setTexts throws.
                typedArray.recycle()
            }
        }
    }

    private fun setTexts(title: String, action: String, textColor: Int) = with(binding) {
        firstText.text = title
        firstText.setTextColor(textColor)

        secondText.text = action
        secondText.setTextColor(textColor)
    }
}

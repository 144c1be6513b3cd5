/*
 * A labelled text field that validates its text and can toggle password visibility. Layout
 * attributes, read once in init, choose the label, the error message, focusability and the input
 * type. The label above the field turns red with the error message when validate fails, and draw
 * restores the primary colour and label. Losing focus runs validate, and every text change is
 * forwarded to onTextChange.
 */
package com.cysanix.elratec2.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.LayoutElratecEdittextBinding

class ElraTecEditText : LinearLayout {

    /**
     * Inflated with this view as parent, so the field, label and toggle are built before any
     * constructor body runs init.
     */
    val binding = LayoutElratecEdittextBinding.inflate(LayoutInflater.from(context), this, true)

    var onTextChange: ((String) -> Unit)? = null
    var validationFunction: ((String) -> Boolean)? = null

    /**
     * String resource id; 0 means no label, so no hint is set and the label line stays empty.
     */
    private var label: Int = 0
    private var error: Int = R.string.validation_error
    /**
     * Set only by input type 3 in init; the toggle listener is wired only when this is true.
     */
    private var password: Boolean = false

    private var text: String = ""

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    /**
     * Reads the live field content, so it reflects typing as well as values passed to setText.
     */
    fun getText(): String {
        return binding.elratecEdittext.text.toString()
    }

    /**
     * Also redraws, so a label hidden while the field was empty appears once a non-empty value is
     * set.
     */
    fun setText(value: String) {
        text = value
        binding.elratecEdittext.setText(value, TextView.BufferType.EDITABLE)
        draw()
    }

    /**
     * With no validationFunction any text counts as valid. Passing false still clears a shown
     * error, so callers can check quietly without leaving stale red styling.
     */
    fun validate(showError: Boolean = true): Boolean {
        val isValid = validationFunction?.invoke(getText()) ?: true

        if (showError) {
            if (isValid) {
                clearError()
            } else {
                drawError(error)
            }
        } else {
            clearError()
        }

        return isValid
    }

    /**
     * Takes a string resource id and replaces the label text, so the label stays hidden until draw
     * runs again.
     */
    fun drawError(errorMessage: Int) {
        binding.elratecEdittextLabel.setText(errorMessage)

        binding.elratecEdittextLabel.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.elratec_error_color
            )
        )
        val color = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.elratec_error_color
            )
        )
        ViewCompat.setBackgroundTintList(binding.elratecEdittext, color)
    }

    fun clearError() {
        draw()
    }

    /**
     * Runs only from init, setText, validate and clearError, not while typing, so typed text
     * brings the label back only when focus is lost. Empty text or label 0 leaves the label line
     * blank.
     */
    private fun draw() {
        binding.elratecEdittextLabel.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.elratec_primary_color
            )
        )
        val color = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.elratec_primary_color
            )
        )

        ViewCompat.setBackgroundTintList(binding.elratecEdittext, color)

        if (getText().isNotEmpty() && label != 0) {
            binding.elratecEdittextLabel.setText(label)
        } else {
            binding.elratecEdittextLabel.text = null
        }
    }

    private fun init(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ElraTecEditText)
            // Both ids default when the attribute is absent: no label, and the generic validation
            // message for errors.
            label = typedArray.getResourceId(R.styleable.ElraTecEditText_label, 0)
            error = typedArray.getResourceId(
                R.styleable.ElraTecEditText_error,
                R.string.validation_error
            )

            binding.elratecEdittext.isFocusable =
                typedArray.getBoolean(R.styleable.ElraTecEditText_focusable, true)

            // Maps the "input" attribute to an Android input type.
            binding.elratecEdittext.inputType =
                typedArray.getInt(R.styleable.ElraTecEditText_input, 0).let {
                    // For example input=3 sets the password flag and masks characters; 0 or any
                    // unlisted value gives capitalised words.
                    when (it) {
                        1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        2 -> InputType.TYPE_CLASS_PHONE
                        3 -> {
                            password = true
                            binding.elratecEdittext.transformationMethod = PasswordTransformationMethod.getInstance()
                            InputType.TYPE_TEXT_VARIATION_PASSWORD
                        }
                        4 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        5 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

                        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    }
                }

            if (label != 0) binding.elratecEdittext.setHint(label)

            typedArray.recycle()
        }


        // Leaving the field validates with showError true, so an invalid entry shows the error
        // immediately.
        binding.elratecEdittext.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validate()
            }
        }

        binding.elratecEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Setting text programmatically also reaches this watcher, so setText calls
                // onTextChange too.
                onTextChange?.invoke(sequence.toString())
            }
        })

        // Must come after the attribute block because password is only known once the input type
        // has been read.
        if (password && binding.elratecEdittext.isFocusable) {
            binding.elratecEdittextTogglePassword.setOnClickListener {
                // Compares against the exact value set for input 3: a click on a masked field
                // unmasks it as plain text, and the next click masks it again.
                val newInputType = if (binding.elratecEdittext.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    binding.elratecEdittextTogglePassword.setImageResource(R.drawable.elratec_view_password)
                    binding.elratecEdittext.transformationMethod = null
                    InputType.TYPE_CLASS_TEXT
                } else {
                    binding.elratecEdittextTogglePassword.setImageResource(R.drawable.elratec_view_password)
                    binding.elratecEdittext.transformationMethod = PasswordTransformationMethod.getInstance()
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                binding.elratecEdittext.inputType = newInputType
            }
        }

        // Applies the primary colours and the initial label state after attributes are read.
        draw()
    }
}

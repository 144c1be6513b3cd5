package com.cysanix.elratec2.ui.common

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

internal class AlphaNumericInputFilter : InputFilter {
    // Drops the last typed character when it is not a letter, digit or space.
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null tells the framework to keep the source unchanged, so an empty source,
        // such as a deletion, is always accepted.
        return if (source.isNotEmpty() && !Pattern.matches(
                "[a-zA-Z0-9 ]*",
                source.last().toString()
            )
        ) {
            source.removeSuffix(source.last().toString())
        } else null
    }
}

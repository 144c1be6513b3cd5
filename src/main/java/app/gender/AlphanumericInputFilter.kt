package app.gender

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class AlphanumericInputFilter : InputFilter {
    // Drops the last typed character when it is not a letter, digit or space.
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Only the last character is checked, so pasted text like "a-b" passes; returning null
        // keeps the input unchanged.
        return if (source.isNotEmpty() && !Pattern.matches("[a-zA-Z0-9 ]*", source.last().toString())) {
            source.removeSuffix(source.last().toString())
        } else null
    }
}

package spannable

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes the first occurrence of [text] in this string a link: a tap on it calls [onClick]. A
 * string without the text gets no link.
 */
fun SpannableString.setSpan(text: String, onClick: () -> Unit) {
    val start = indexOf(text)
    if (start < 0) return
    setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        },
        start,
        start + text.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * The text with each of the styles set on the link's first occurrence in it; the text as it is
 * when the link is not in it.
 */
fun buildSpannableString(styles: Array<CharacterStyle>, text: String, link: String): SpannableString {
    val spannable = SpannableString(text)
    val start = text.indexOf(link)
    if (start >= 0) {
        styles.forEach { spannable.setSpan(it, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    return spannable
}

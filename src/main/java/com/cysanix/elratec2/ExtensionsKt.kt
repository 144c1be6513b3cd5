/*
 * Standalone extension helpers: error styling for a Snackbar, elapsed and remaining time for Date,
 * basic email and password checks, streak ribbon images, answer colouring for a NumberPicker and
 * date formatting.
 */
package com.cysanix.elratec2

import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ui.common.ValidationHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Styles the snackbar with the error colours and shows it.
 */
fun Snackbar.error() {

    view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_error_background_color))
    setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_error_text_color))

    show()
}

/**
 * toHours truncates, so a date 59 minutes ago gives 0 and returns true; a future date gives a
 * negative gap and also returns true.
 */
fun Date.finishedWithinOneHour(): Boolean {
    val dateMilliseconds = Date().time - this.time
    return TimeUnit.MILLISECONDS.toHours(dateMilliseconds) < 1
}

/**
 * Time from now until this date, truncated toward zero: a date 90 seconds ahead gives 1, and past
 * dates give negative values.
 */
val Date.minutesRemaining: Long
    get() {
        val dateMilliseconds = this.time - Date().time
        return TimeUnit.MILLISECONDS.toMinutes(dateMilliseconds)
    }

/**
 * The empty check sees the raw string, while the regex sees a lowercased, trimmed copy.
 */
fun String.isValidEmail(): Boolean =
    this.isNotEmpty() && Pattern.matches(ValidationHelper.EMAIL_REGEX, this.lowercase(Locale.getDefault()).trim())

fun String.isValidPassword(): Boolean =
    this.isNotEmpty() && this.length >= 8

fun ImageView.setStreakRibbon(int: Int) {
    // Bands of five select a colour, so 12 gives pink; 0 to 4 clear the image, while 30 and above,
    // or any negative value, give yellow.
    val drawable = when (int) {
        in 0..4 -> null
        in 5..9 -> R.drawable.streak_ribbon_green
        in 10..14 -> R.drawable.streak_ribbon_pink
        in 15..19 -> R.drawable.streak_ribbon_blue
        in 20..24 -> R.drawable.streak_ribbon_red
        in 25..29 -> R.drawable.streak_ribbon_purple
        else -> R.drawable.streak_ribbon_yellow
    }

    if (drawable != null) {
        setImageDrawable(
            ContextCompat.getDrawable(
                context,
                drawable
            )
        )
    } else {
        setImageDrawable(null)
    }
}

fun NumberPicker.setTextColor(correct: Boolean?) {
    // Null leaves the colour as it is; otherwise the first child, cast to EditText, takes the
    // correct or incorrect colour.
    if (correct != null) {
        if (correct) {
            (this.getChildAt(0) as EditText).setTextColor(this.resources.getColor(R.color.elratec_correct))
        } else {
            (this.getChildAt(0) as EditText).setTextColor(this.resources.getColor(R.color.elratec_incorrect))
        }
    }
}

fun Date.toFormattedString(pattern: String, locale: Locale = Locale.getDefault()): String {
    val formatter = SimpleDateFormat(pattern, locale)
    return formatter.format(this)
}

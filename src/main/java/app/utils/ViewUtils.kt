package app.utils

import android.content.Context
import app.torrotra.FormsConfig
import app.torrotra.PollPlurals
import app.torrotra.PollStrings
import app.navigation.events.NavigationEvent
import app.util2.DateParser
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Dispatches a deep link event for a non-empty url, otherwise a web link event for a non-empty keyword.
 */
val searchHandler: (String?, String?) -> Unit = { keyword, url ->
    when {
        // A non-empty url wins over the keyword; when both are null or empty, nothing is
        // dispatched.
        !url.isNullOrEmpty() -> FormsConfig.dispatchEvent(NavigationEvent.DeepLinkEvent(url))
        !keyword.isNullOrEmpty() -> FormsConfig.dispatchEvent(NavigationEvent.WebLinkEvent(keyword))
        else -> {
        }
    }
}
/**
 * Returns a formatted duration string given a duration in milliseconds
 */
fun Long?.formatDuration(): String? {
    // A null receiver gives null. Integer division drops the remainder, so 90500 ms is formatted
    // as 90 seconds.
    return this?.let { DateParser.formatSeconds((it / 1000).toInt(), ":") }
}

/**
 * Returns a date string representation relative to the current system time present on the device.
 * If the difference isn't covered by any of the relative cases then the date is formatted given the
 * format parameter.
 */
fun LocalDateTime.formatRelativeTime(context: Context, format: String): String {
    val now = LocalDateTime.now()

    val delta = Duration.between(this, now)
    val differenceInSeconds = delta.seconds.toInt()
    val differenceInMinutes = delta.toMinutes().toInt()
    val differenceInHours = delta.toHours().toInt()

    return when {
        // A date in the future gives a negative delta, so it also shows as "just now".
        differenceInSeconds < 60 -> context.getString(PollStrings.justNow)
        // This is checked before minutes and hours, so 23:58 yesterday seen at 00:03 reads
        // "yesterday", not "5 minutes".
        DateParser.isSameDay(this, now.minusDays(1)) -> context.getString(PollStrings.yesterday)
        differenceInMinutes < 60 -> "$differenceInMinutes ${context.resources.getQuantityString(PollPlurals.minutes, differenceInMinutes)}"
        // Deltas of 24 hours or more fall through to the given pattern.
        differenceInHours < 24 -> "$differenceInHours ${context.resources.getQuantityString(PollPlurals.hours, differenceInHours)}"
        else -> format(DateTimeFormatter.ofPattern(format))
    }
}

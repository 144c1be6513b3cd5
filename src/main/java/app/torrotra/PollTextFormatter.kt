/*
 * Turns a poll's dates and counts into the status line shown under it: an optional vote count,
 * then an opens-in, closes-in, results-in or no-results phrase chosen by PollState.
 * formatPollStatus measures each gap from the current local time through formatElapsed.
 */
package app.torrotra

import android.content.res.Resources
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.time.Duration
import java.time.LocalDateTime

object PollTextFormatter {
  fun formatElapsed(resources: Resources, to: LocalDateTime, from: LocalDateTime): String {
    val duration = Duration.between(from, to)

    // Each unit is a truncated total, clamped so that a past target shows as zero; 150 minutes
    // gives days 0, hours 2 and minutes 150.
    val days = duration.toDays().coerceAtLeast(0)
    val hours = duration.toHours().coerceAtLeast(0).toInt()
    val minutes = duration.toMinutes().coerceAtLeast(0).toInt()

    return when {
      hours < 1 -> "$minutes ${resources.getQuantityString(PollPlurals.minutes, minutes)}"
      hours < 24 -> "$hours ${resources.getQuantityString(PollPlurals.hours, hours)}"
      // Up to three days the remaining hours are shown as well
      hours in 24..72 -> {
        // Example: 50 hours gives days 2 and a remainder of 2, while exactly 72 hours gives 3 days
        // and 0 hours.
        val hoursRemainder = hours % 24
        "$days ${resources.getQuantityString(PollPlurals.days, days.toInt())} $hoursRemainder ${resources.getQuantityString(PollPlurals.hours, hoursRemainder)}"
      }

      else -> "$days ${resources.getQuantityString(PollPlurals.days, days.toInt())}"
    }
  }

  fun formatPollStatus(resources: Resources, poll: ContentBlock.PollBlock, state: PollState?): String {
    val votes = poll.votes ?: 0
    val validFrom = poll.validFrom
    val validTo = poll.validTo
    val resultsDate = poll.resultsDate

    return buildString {
      // The count and its separator appear only for a positive count, and a null count is taken as
      // zero.
      if (votes > 0) {
        append("$votes ")
        append(resources.getQuantityString(PollPlurals.votes, votes))
        append(" • ")
      }

      // No status phrase is added without both window dates, nor for a null state or LOADING.
      val status = if (validFrom != null && validTo != null) {
        when (state) {
          PollState.PENDING -> resources.getString(PollStrings.opensIn, formatElapsed(resources, validFrom, LocalDateTime.now()))
          PollState.OPEN_HIDE_RESULTS_NOT_VOTED,
          PollState.OPEN_SHOW_RESULTS_NOT_VOTED,
          PollState.OPEN_HIDE_RESULTS_HAS_VOTED,
          PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> resources.getString(PollStrings.closesIn, formatElapsed(resources, validTo, LocalDateTime.now()))
          PollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
          PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> if (resultsDate != null) {
            resources.getString(PollStrings.resultsIn, formatElapsed(resources, resultsDate, LocalDateTime.now()))
          } else {
            resources.getString(PollStrings.noResults)
          }
          PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
          PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> resources.getString(PollStrings.noResults)
          else -> null
        }
      } else {
        null
      }

      if (status != null) append(status)
    }
  }
}

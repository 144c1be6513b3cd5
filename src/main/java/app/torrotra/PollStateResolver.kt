/*
 * Works out a poll's display state from the local clock, its window and results dates, and whether
 * any option is selected, and rebuilds the poll after a vote; PollStateResolver just forwards to
 * the two top-level functions.
 */
package app.torrotra

import app.util2.replaceIf
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.time.LocalDateTime

fun resolveState(block: ContentBlock.PollBlock?): PollState {
  if (block == null) {
    return PollState.LOADING
  }

  val validFrom = block.validFrom
  val validTo = block.validTo

  if (validFrom == null || validTo == null) {
    return PollState.CLOSED_HIDE_RESULTS_NOT_VOTED
  }

  val now = LocalDateTime.now()
  val hasVoted = block.options?.any { it.selected } ?: false
  val resultsDate = block.resultsDate

  // Closed is tested before pending. Closed polls hide results only while resultsDate lies ahead,
  // and open polls show them only once it has passed, so a missing resultsDate means shown when
  // closed and hidden when open.
  return when {
    now.isAfter(validTo) -> {
      when {
        resultsDate != null && now.isBefore(resultsDate) -> {
          if (hasVoted) PollState.CLOSED_HIDE_RESULTS_HAS_VOTED else PollState.CLOSED_HIDE_RESULTS_NOT_VOTED
        }
        else -> {
          if (hasVoted) PollState.CLOSED_SHOW_RESULTS_HAS_VOTED else PollState.CLOSED_SHOW_RESULTS_NOT_VOTED
        }
      }
    }
    now.isBefore(validFrom) -> PollState.PENDING
    else -> {
      val shouldShowResults = resultsDate != null && !now.isBefore(resultsDate)
      if (hasVoted) {
        if (shouldShowResults) PollState.OPEN_SHOW_RESULTS_HAS_VOTED else PollState.OPEN_HIDE_RESULTS_HAS_VOTED
      } else {
        if (shouldShowResults) PollState.OPEN_SHOW_RESULTS_NOT_VOTED else PollState.OPEN_HIDE_RESULTS_NOT_VOTED
      }
    }
  }
}

/**
 * With votes 9 the total becomes 10, and an option holding 4 votes gets 40f; a null total keeps
 * each old share.
 */
fun ContentBlock.PollBlock.withVote(newOptions: ContentBlock.PollBlock.PollOption): ContentBlock.PollBlock {
  val total = votes?.plus(1)
  return copy(
    votes = total,
    // Every option's share is worked out again from the new counts
    options = options?.replaceIf(newOptions) { it.id == newOptions.id }
      ?.map { option -> option.copy(votesPercentage = total?.let { option.votes * 100f / it } ?: option.votesPercentage) }
  )
}

/**
 * The object form its callers use for the two functions above.
 */
object PollStateResolver {
  fun resolveState(block: ContentBlock.PollBlock?): PollState = app.torrotra.resolveState(block)

  fun withVote(block: ContentBlock.PollBlock, newOptions: ContentBlock.PollBlock.PollOption): ContentBlock.PollBlock =
    block.withVote(newOptions)
}

package app.torrotra

/**
 * Where a poll stands for this user: before it opens, open or closed, voted or not, results shown
 * or hidden, and just voted (SUCCESS_*), when a post-vote message is due.
 */
enum class PollState {
    LOADING,
    PENDING,
    OPEN_HIDE_RESULTS_NOT_VOTED,
    OPEN_SHOW_RESULTS_NOT_VOTED,
    OPEN_HIDE_RESULTS_HAS_VOTED,
    OPEN_SHOW_RESULTS_HAS_VOTED,
    CLOSED_HIDE_RESULTS_NOT_VOTED,
    CLOSED_SHOW_RESULTS_NOT_VOTED,
    CLOSED_HIDE_RESULTS_HAS_VOTED,
    CLOSED_SHOW_RESULTS_HAS_VOTED,
    SUCCESS_HIDE_RESULTS,
    SUCCESS_SHOW_RESULTS;

    /**
     * Only an open poll the user has not voted in takes a vote.
     */
    fun canVote(): Boolean = this == OPEN_HIDE_RESULTS_NOT_VOTED || this == OPEN_SHOW_RESULTS_NOT_VOTED

    fun showsResults(): Boolean = this == OPEN_SHOW_RESULTS_NOT_VOTED || this == OPEN_SHOW_RESULTS_HAS_VOTED ||
        this == CLOSED_SHOW_RESULTS_NOT_VOTED || this == CLOSED_SHOW_RESULTS_HAS_VOTED || this == SUCCESS_SHOW_RESULTS
}

/*
 * Display data for one leaderboard row; avatarUrl may be null.
 */
package app.leaderboard2

data class LeaderboardRowViewState(
    val position: String,
    val displayName: String,
    val avatarUrl: String?,
    val points: String,
    val streak: Int,
    val stars: Int
)

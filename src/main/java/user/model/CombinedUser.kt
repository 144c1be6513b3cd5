/*
 * Immutable user record combining names, IDs, an optional streak, an avatar and club URLs, where
 * the nullable fields may be absent.
 */
package user.model

data class CombinedUser(
    val fullName: String,
    val userName: String,
    val userId: String,
    val memberId: String,
    val elratecStreak: Int?,
    val avatar: String?,
    val superLeagueClubUrl: String?,
    val countryClubUrl: String?,
    val otherClubUrl: String?,
)

/*
 * Holds one match record that kotlinx.serialization can encode and decode, with its two teams,
 * kickoff text, status and many optional details. Helpers turn the kickoff text into a Date, look
 * up a player in either squad and test the status.
 */
package com.cysanix.rugby.rfl.data.match

import kotlinx.serialization.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Serializable
data class Match(
    var id: String,
    var feedMatchId: Int,
    var homeTeam: Team,
    var awayTeam: Team,
    val date: String,
    val round: String? = null,
    val roundType: String? = null,
    val compId: Int,
    val compName: String? = null,
    val group: String? = null,
    val groupName: String? = null,
    var events: List<Event>? = null,
    val coverageLevel: Int? = null,
    val season: String? = null,
    val status: String,
    val venue: Venue? = null,
    val minute: Int? = null,
    val second: Int? = null,
    val leg: Int? = null,
    val attendance: Int? = null,
    val officials: List<Official> = listOf(),
    val divId: Int? = null,
    val divName: String? = null,
    val matchWinner: String? = null,
    val broadcasters: List<String> = listOf(),
    val preview: String? = null,
    val report: String? = null
) {
    @Throws(ParseException::class)
    fun getKickoff(): Date {
        // The 'Z' is quoted, so it is matched as a literal letter and no offset is read from the
        // text.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The text is therefore read as GMT.
        format.timeZone = TimeZone.getTimeZone("GMT")
        // Throws ParseException if the text doesn't fit the pattern.
        return format.parse(date)
    }

    /**
     * The home squad is searched first, so a matching id there wins. A null squad is skipped.
     */
    fun getPlayer(playerId: Int?): Player? {
        this.homeTeam.players?.let { players ->
            players.firstOrNull { it.id == playerId }?.let {
                return it
            }
        }

        // When the away squad exists, its result is returned even if null. The final null only
        // covers a missing away squad.
        this.awayTeam.players?.let { players ->
            return players.firstOrNull { it.id == playerId }
        }

        return null
    }

    /**
     * Compares the exact, case-sensitive status text.
     */
    fun isFixture() = status == "fixture"

    fun isResult() = status == "result"
}

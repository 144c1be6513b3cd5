package app.leagues

import com.cysanix.fs.leagues.domain.League

/**
 * What the leagues screens ask of the container that holds them (app/leagues/LeaguesFragment):
 * the new league's PIN, a league's leaderboard, and a league's settings sheet.
 */
interface LeaguesNavigation {
    fun showPinDialog(leagueName: String, leaguePin: String)

    fun showLeagueDetail(league: League)

    fun showLeagueSheet(league: League)
}

package app.core

import java.time.Year

/**
 * Values the app is configured with rather than built with: the season whose divisions, tables
 * and filters are shown, and the kit shop opened from the More menu. Each can be set at start.
 */
object RemoteConfigValues {

    /**
     * A season name as the rugby data service gives it (Division.seasonName), the current year
     * unless set.
     */
    var season: String = Year.now().toString()

    var moreMenuOfficialMerchandiseUrl: String = "https://shop.rugby-league.example/"
}

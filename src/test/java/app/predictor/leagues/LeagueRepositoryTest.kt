/*
 * Tests the league services on the shared server, signing in as the fan before each test. The
 * first test has a league created by the fan, joined by PIN by a second user, and then listed with
 * its rankings. The second test checks that a taken name or an unknown PIN fails with its own
 * exception. Calls block through blockingGet or test().await(), so assertions see settled results.
 */
package app.predictor.leagues

import app.config.AppConfig
import app.predictor.PredictorStandIn
import errors.DuplicateLeagueNameException
import errors.LeagueNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeagueRepositoryTest {
    private val leagues get() = AppConfig.services

    @Before
    fun signedIn() {
        PredictorStandIn.start()
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
    }

    @Test
    fun leagueCreatedIsJoinedByPinAndListedWithItsRankings() {
        val created = leagues.createLeague("Scrum Pals ${System.nanoTime()}").blockingGet()

        // Signing in again switches the session to the winger, so the join below is made by that
        // user.
        PredictorStandIn.signIn("winger@example.com", "Try-line-11")
        // The PIN is given in lower case and still finds the league.
        assertEquals(created.id, leagues.zaldeRo(created.pin.lowercase()).blockingGet().id)

        val listed = leagues.getLeagues().blockingGet().single { it.id == created.id }
        // The owner is "1", the fan who created the league. The rankings' user is "3", the winger
        // now signed in, and the board ranks both users, 1 then 2.
        assertEquals("1", listed.ownerId)
        val rankings = listed.rankings!!
        assertEquals("3", rankings.user.id)
        assertEquals(listOf("1" to 1, "3" to 2), rankings.leaderboard.users.map { it.id to it.rank })
    }

    @Test
    fun takenNameAndUnknownPinComeBackAsTheirExceptions() {
        // A lower-case copy of the existing "Touchline Friends" counts as taken.
        assertTrue(leagues.createLeague("touchline friends").test().await().errors().single() is DuplicateLeagueNameException)
        assertTrue(leagues.zaldeRo("ZZZZZZ").test().await().errors().single() is LeagueNotFoundException)

        val own = leagues.createLeague("Loose Forwards ${System.nanoTime()}").blockingGet()
        assertTrue(leagues.updateLeague("Touchline Friends", own.id).test().await().errors().single() is DuplicateLeagueNameException)
        val name = "Back Three ${System.nanoTime()}"
        // Renaming to a free name returns the league with the new name.
        assertEquals(name, leagues.updateLeague(name, own.id).blockingGet().name)
    }
}

/*
 * Fetches the "2025" season rankings with 1 and 20 as the page arguments, as the fan. The board
 * lists users "1" at rank 2 and "3" at rank 3, and its size is 2. The caller's own entry, alexm at
 * rank 2, comes back separately as rankings.user.
 */
package app.predictor3

import app.predictor.PredictorStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardRepositoryTest {
    @Before
    fun signedIn() {
        PredictorStandIn.start()
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
    }

    @Test
    fun seasonRankingsPageAndTheCallersRow() {
        val rankings = AppConfig.repository.getSeasonRankings("2025", 1, 20).blockingGet()

        assertEquals(listOf("1" to 2, "3" to 3), rankings.leaderboard.users.map { it.id to it.rank })
        assertEquals(2, rankings.leaderboard.size)
        assertEquals("alexm", rankings.user.getDisplayName())
        assertEquals(2, rankings.user.rank)
    }
}

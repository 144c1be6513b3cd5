/*
 * Drives LeaderboardViewModel against the predictor repositories on the shared test server, signed
 * in as the fan. Each page does its work on the IO scheduler and delivers results on the main
 * looper. Because of that, the test spins the looper with ScreenHost.waitUntil until the LiveData
 * values it needs are non-null, and only then asserts.
 */
package app.leaderboard.ui

import android.os.Looper
import app.core.ScreenHost
import app.leaderboard.LeaderboardFragment.TabType
import app.leaderboard2.LeaderboardRowViewState as Row
import app.predictor.PredictorSdk
import app.predictor.PredictorStandIn
import app.predictor3.AppConfig
import com.cysanix.fs.leaderboard.domain.Leaderboard
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leaderboard.domain.LeaderboardUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardViewModelTest {
    @Before
    fun signedIn() {
        PredictorStandIn.start()
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
    }

    /**
     * Builds a fresh view model for one tab and configures it. When rankings are given they are
     * handed to configure; otherwise null is passed.
     */
    private fun page(type: TabType, id: String, rankings: LeaderboardRankings? = null) =
        LeaderboardViewModel(AppConfig.repository, PredictorSdk.repository, Schedulers.io(), AndroidSchedulers.from(Looper.getMainLooper()))
            .apply { configure(rankings, type, id, 5, "2025") }

    @Test
    fun rowsScoreCorrectAnswersOutOfTheQuestionsAndTheFansOwnRowIsShownWhenRanked() {
        val season = page(TabType.SEASON, "2025")
        // The test waits for both values, since they arrive separately and asserting on only one
        // could see the other still null.
        ScreenHost.waitUntil { season.rankingItems.value != null && season.userSummary.value != null }
        assertEquals(
            listOf(Row("1", "propjo", null, "5/5", 5, 1), Row("2", "alexm", null, "4/5", 2, 0), Row("3", "Niall Keane", null, "2/5", 1, 0)),
            season.rankingItems.value
        )
        // The fan is ranked second in the season, so the summary is the fan's own row: alexm,
        // "4/5".
        assertEquals(Row("2", "alexm", null, "4/5", 2, 0), season.userSummary.value)

        // nobody has played round 2 yet
        val round = page(TabType.ROUND, "2")
        // For an unplayed round the rows come back as an empty list rather than null, so waiting
        // on rankingItems alone is enough; the summary then stays null because the fan has no rank
        // there.
        ScreenHost.waitUntil { round.rankingItems.value != null }
        assertEquals(emptyList<Row>(), round.rankingItems.value)
        assertNull(round.userSummary.value)
    }

    @Test
    fun aBoardOfOneOtherFanShowsThatFansRow() {
        val fan = LeaderboardUser("1", "Alex", "Morgan", "alexm", null, 2, "REGISTERED")
        // The rankings carry the fan (alexm, rank 2) as the user and a board that holds only
        // propjo. The expected rows contain propjo's row alone, so the fan in rankings.user does
        // not become a row.
        val leaderOnly = LeaderboardRankings(fan, Leaderboard(1, listOf(LeaderboardUser("2", "Jo", "Barnes", "propjo", null, 1, "REGISTERED"))))
        val board = page(TabType.SEASON, "2025", leaderOnly)
        ScreenHost.waitUntil { board.rankingItems.value != null }
        assertEquals(listOf(Row("1", "propjo", null, "5/5", 5, 1)), board.rankingItems.value)
    }
}

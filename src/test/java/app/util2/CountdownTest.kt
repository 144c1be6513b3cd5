/*
 * Checks how countdownFrom splits the time left until a target into days, hours, minutes and
 * seconds, with null once the target is reached. Also checks when tickerFlow emits on runTest's
 * virtual clock.
 */
package app.util2

import java.time.LocalDateTime
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: runTest reads Dispatchers.Main, which is Android's main looper
@RunWith(RobolectricTestRunner::class)
class CountdownTest {
    @Test
    fun countdownSplitsTheTimeLeftAndEndsAtTheDate() {
        val now = LocalDateTime.of(2024, 7, 12, 10, 0)
        assertEquals(Countdown(1, 2, 3, 4), countdownFrom(now.plusDays(1).plusHours(2).plusMinutes(3).plusSeconds(4), now))
        // One nanosecond short of a day gives 23:59:59, so the parts are truncated and not
        // rounded.
        assertEquals(Countdown(0, 23, 59, 59), countdownFrom(now.plusDays(1).minusNanos(1), now))
        // Zero or negative time left gives null and not a zero countdown.
        assertNull(countdownFrom(now, now))
        assertNull(countdownFrom(now.minusSeconds(1), now))
    }

    @Test
    fun tickerTicksAfterTheDelayWhileItsConditionHolds() = runTest {
        var left = 3
        val ticks = mutableListOf<Long>()
        // Ticks come at 10 s and then every 30 s of virtual time. The condition decrements left
        // and holds three times, so the flow ends on the fourth check.
        tickerFlow(30, 10) { left-- > 0 }.collect { ticks += currentTime }
        assertEquals(listOf(10_000L, 40_000L, 70_000L), ticks)
    }
}

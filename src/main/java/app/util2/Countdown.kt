package app.util2

import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The time left until a moment, split into whole days, hours, minutes and seconds.
 */
data class Countdown(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
)

/**
 * The time from now until date, or null once date is not in the future any more.
 */
fun countdownFrom(date: LocalDateTime, now: LocalDateTime = LocalDateTime.now()): Countdown? {
    val left = Duration.between(now, date)
    if (left.isNegative || left.isZero) return null
    return Countdown(
        left.toDays().toInt(),
        (left.toHours() % 24).toInt(),
        (left.toMinutes() % 60).toInt(),
        (left.seconds % 60).toInt()
    )
}

/**
 * Emits after initialDelaySeconds and then every periodSeconds, for as long as condition holds
 * when checked before each tick.
 */
fun tickerFlow(
    periodSeconds: Long,
    initialDelaySeconds: Long,
    condition: () -> Boolean = { true }
): Flow<Unit> = flow {
    delay(initialDelaySeconds * 1000)
    while (condition()) {
        emit(Unit)
        delay(periodSeconds * 1000)
    }
}

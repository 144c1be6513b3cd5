/*
 * Emits, once per second, the milliseconds left until the validToDate of the first active question
 * returned by PredictorRepository.
 */
package app.predictor.leagues

import io.reactivex.Observable
import com.cysanix.fs.predictor.data.PredictorRepository
import java.util.concurrent.TimeUnit
import kotlin.math.max

class QuestionCountdown(
    private val predictorRepository: PredictorRepository
) {
    /**
     * The first value comes one second after subscription, and the stream never completes. After
     * the deadline it keeps emitting 0: a deadline 3,000 ms away gives about 2,000, 1,000, 0, 0
     * and so on.
     */
    fun observeCountdown(): Observable<Long> {
        return predictorRepository.getQuestions(active = true)
            .map { it[0].validToDate }
            .flatMapObservable { firstQuestionValidToDate ->
                Observable.interval(1, TimeUnit.SECONDS)
                    .map { firstQuestionValidToDate.time.remainingMillis() }
            }
    }

    // Milliseconds left until this timestamp, never below zero.
    private fun Long.remainingMillis() = max(this - System.currentTimeMillis(), 0L)
}

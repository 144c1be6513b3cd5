/*
 * Exercises the predictor repository from PredictorSdk against PredictorStandIn, which is started
 * and signed in before each test under Robolectric. One test posts an answer and reads it back
 * through the played stream and the user summary. The other test checks how questions are ordered
 * and how the full-time parts are grouped into one question.
 */
package com.cysanix.fs.predictor.data

import app.predictor.PredictorSdk
import app.predictor.PredictorStandIn
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question.QuestionType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PredictorRepositoryTest {
    /**
     * This is a getter rather than a stored value, so each use reads PredictorSdk.repository as it
     * stands after signedIn has run.
     */
    private val repository get() = PredictorSdk.repository

    @Before
    fun signedIn() {
        PredictorStandIn.start()
        PredictorStandIn.signIn("fan@example.com", "Touchline-1")
    }

    @Test
    fun postedAnswerIsSeenInTheUserSummary() {
        // This subscribes before posting. By the time postAnswer returns, the stream must have
        // emitted exactly one value.
        val played = repository.userPlayedPredictor().test()
        val question = repository.getQuestions().blockingGet().first { it.type == QuestionType.MATCH_WINNER }

        val answer = repository.postAnswer(question.id, "westholm").blockingGet()

        assertEquals(1, played.valueCount())
        val user = repository.getUserSummary("1", "2025").blockingGet()
        // Exactly one answer in the summary may belong to this question, and it must equal the
        // answer the post returned.
        assertEquals(answer, user.answers.single { it.getQuestionDetails().questionId == question.id })
        assertEquals("westholm", answer.getAnswerId())
        // the round-one answers already settled count; this one waits for the match
        assertEquals(4, user.summary.correct)
    }

    @Test
    fun fullTimePartsAreGroupedIntoOneQuestion() {
        val questions = repository.getQuestions().blockingGet()

        assertEquals(listOf(QuestionType.MATCH_WINNER, QuestionType.FULL_TIME_RESULT, QuestionType.FIRST_SCORER), questions.map { it.type })
        // Index 1 is the full-time result. The repository returns it as one MultiQuestion holding
        // three parts in order: home score, away score and outcome.
        val fullTime = questions[1] as MultiQuestion
        assertEquals(listOf("q-r2-score-home", "q-r2-score-away", "q-r2-score-outcome"), (0..2).map { fullTime.getQuestion(it).id })
        assertEquals("Kingsmere v Northbridge full time score", fullTime.label)
        // With active = false, the list begins with the round-one winner question instead.
        assertEquals("q-r1-winner", repository.getQuestions(active = false).blockingGet()[0].id)
    }
}

/*
 * Wraps the predictor network service: question and user-summary requests first derive the current
 * season and competition from metadata, then query the service with them. Calls that need identity
 * get a user or anonymous token from the auth repository and send it with a bearer prefix. Work is
 * subscribed on the IO scheduler and results are delivered on the UI scheduler. Fetched questions
 * are filtered to known types, and certain parts are grouped into triples. A successful answer
 * post emits on a shared subject that `userPlayedPredictor` observers receive.
 */
package com.cysanix.fs.predictor.data

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.predictor.data.network.PredictorService
import com.cysanix.fs.predictor.data.network.model.AnswerRequestBody
import com.cysanix.fs.predictor.data.network.model.ElraTecListResponse
import com.cysanix.fs.predictor.data.network.model.ElratecMetaDataModel
import com.cysanix.fs.predictor.data.network.model.PredictorConfig
import com.cysanix.fs.predictor.data.network.model.QuestionNetworkModel
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.ElraTecUser
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question
import com.cysanix.fs.predictor.domain.question.SingleQuestion
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.PublishSubject
import app.predictor.PredictorSdk
import app.net.http.bearerToken as withBearerPrefix

class PredictorRepository
(
    private val authRepository: AuthRepository,
    private val predictorService: PredictorService,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    companion object {
        /**
         * Network questions whose type is not listed here are dropped silently during mapping.
         */
        private val VALID_QUESTION_TYPES = listOf(
            "MATCH_WINNER_FOOTBALL",
            "MATCH_WINNER_RUGBY_UNION",
            "MATCH_WINNER_RUGBY_LEAGUE",
            "FIRST_TRY_SCORER_RUGBY_UNION",
            "FULL_TIME_FOOTBALL_HOME",
            "FULL_TIME_FOOTBALL_AWAY",
            "FULL_TIME_FOOTBALL_OUTCOME"
        )

        /**
         * Subset of the valid types whose parts are buffered and combined into a `MultiQuestion`
         * instead of standing alone.
         */
        private val MULTI_QUESTION_TYPES = listOf(
            "FULL_TIME_FOOTBALL_HOME",
            "FULL_TIME_FOOTBALL_AWAY",
            "FULL_TIME_FOOTBALL_OUTCOME"
        )
    }

    // Subscribers only see events emitted after they subscribe; nothing is replayed.
    private val userPlayedPredictorSubject = PublishSubject.create<Unit>()

    fun getCurrentPredictorConfig(): Single<PredictorConfig> {
        // Picks the last active season and that season's first active competition; for seasons [A
        // active, B inactive, C active] it picks C. If none is active, `last`/`first` throws
        // inside `map`, so the `Single` ends with an error.
        return getMetadata().map { metadata ->
            val season = metadata
                .seasons.last { it.active }
            PredictorConfig(
                season,
                season.competitions.first { it.active }
            )
        }
    }

    fun getMetadata(): Single<ElratecMetaDataModel> {
        // There is no caching here, so every config lookup calls the service again.
        return predictorService.getMetadata(
            clientId = PredictorSdk.clientId
        ).map {
            it.data
        }
    }

    fun getQuestions(
        active: Boolean = true
    ): Single<List<Question>> {
        // The mapping runs after `observeOn`, so it executes on the UI scheduler.
        return getCurrentPredictorConfig()
            .flatMap { predictorConfig ->
                predictorService.getQuestions(
                    PredictorSdk.clientId,
                    predictorConfig.season.id,
                    predictorConfig.competition.id,
                    active
                ).subscribeOn(ioScheduler)
            }.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { mapNetworkQuestionsToDomain(it) }
    }

    fun getUserSummary(
        userId: String,
        seasonId: String
    ): Single<ElraTecUser> {
        // `zip` waits for both the token and the config and fails if either fails. The season
        // comes from the caller, but the competition comes from the current config.
        return Singles.zip(authRepository.getAuthTokenOrAnonToken(), getCurrentPredictorConfig())
            .flatMap { (token, predictorConfig) ->
                predictorService.getUserSummary(
                    token.withBearerPrefix(),
                    PredictorSdk.clientId,
                    userId,
                    seasonId,
                    predictorConfig.competition.id
                )
            }.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { ElraTecUser.fromNetworkModel(it.data) }
    }

    fun getUsersSummary(
        userIds: List<String>,
        seasonId: String
    ): Single<List<ElraTecUser>> {
        // User IDs are sent as one comma-joined value, e.g. ["a","b"] becomes "a,b".
        return Singles.zip(authRepository.getAuthTokenOrAnonToken(), getCurrentPredictorConfig())
            .flatMap { (token, predictorConfig) ->
                predictorService.getUsersSummary(
                    token.withBearerPrefix(),
                    PredictorSdk.clientId,
                    userIds.joinToString(","),
                    seasonId,
                    predictorConfig.competition.id
                )
            }.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { response ->
                response.data
                    .map { ElraTecUser.fromNetworkModel(it) }
            }
    }

    fun postAnswer(
        questionId: String,
        answerId: String
    ): Single<Answer> {
        return authRepository.getAuthTokenOrAnonToken().flatMap { token ->
            predictorService.postAnswer(
                token.withBearerPrefix(),
                PredictorSdk.clientId,
                questionId,
                AnswerRequestBody(answerId)
            ).subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess {
                    // Emits on the UI scheduler after the post succeeds and before the response is
                    // mapped, so a mapping failure still counts as played.
                    userPlayedPredictorSubject.onNext(Unit)
                }
                .map { Answer.fromNetworkModel(it.data) }
        }
    }

    fun userPlayedPredictor(): Observable<Unit> {
        // Returns the subject typed as `Observable`, so callers can subscribe but cannot push
        // events.
        return userPlayedPredictorSubject
    }

    private fun mapNetworkQuestionsToDomain(it: ElraTecListResponse<QuestionNetworkModel>): List<Question> {
        val questions = mutableListOf<Question>()
        // Multi-part questions are collected and grouped into one MultiQuestion per three parts
        val singles = mutableListOf<SingleQuestion>()
        it.data.filter { question -> VALID_QUESTION_TYPES.contains(question.type) }.let {
                networkQuestions ->
            networkQuestions.forEach { networkQuestion ->
                when {
                    MULTI_QUESTION_TYPES.contains(networkQuestion.type) -> {
                        val convertedQuestion = SingleQuestion.fromNetworkModel(networkQuestion)
                        singles.add(convertedQuestion)
                        // Grouping goes purely by arrival order, not by match. HOME, AWAY and
                        // OUTCOME arriving in sequence give one `MultiQuestion`. One or two parts
                        // left over at the end are never added to the result.
                        if (singles.size == 3) {
                            // `toList` copies the buffer, so the following `clear` does not empty
                            // the list the `MultiQuestion` holds.
                            questions.add(MultiQuestion(singles.toList()))
                            singles.clear()
                        }
                    }
                    else -> questions.add(
                        SingleQuestion.fromNetworkModel(
                            networkQuestion
                        )
                    )
                }
            }
        }
        // Single questions keep their arrival order, and each `MultiQuestion` sits where its third
        // part arrived.
        return questions
    }
}

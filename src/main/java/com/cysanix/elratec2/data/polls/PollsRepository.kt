/*
 * Fronts PollsService and adds the configured client id to every request. Reading answers and
 * posting an answer first obtain an auth or anonymous token, then call the service with it on the
 * io scheduler and deliver results on the ui scheduler. getPoll and getPolls call the service
 * directly, with no token and no scheduler change.
 */
package com.cysanix.elratec2.data.polls

import android.annotation.SuppressLint
import io.reactivex.Scheduler
import io.reactivex.Single
import com.cysanix.elratec2.ElraTec
import com.cysanix.fs.auth.data.AuthRepository

class PollsRepository(
    private val pollsService: PollsService,
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    @SuppressLint("CheckResult")
    fun getAnswers(): Single<PollAnswersResponse> {
        // The token Single gets no scheduler here, so it runs wherever the caller subscribes; only
        // the service call inside flatMap moves to ioScheduler.
        return authRepository
            .getAuthTokenOrAnonToken()
            .flatMap { authHeader ->
                return@flatMap pollsService
                    .getPollAnswers(authHeader, null, ElraTec.config.clientId)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
            }
    }

    fun getPoll(pollId: String): Single<PollResponse> {
        return pollsService.getPoll(pollId, clientId = ElraTec.config.clientId)
    }

    fun getPolls(tags: String? = null): Single<PollsResponse> {
        return pollsService.getPolls(clientId = ElraTec.config.clientId, tags = tags)
    }

    @SuppressLint("CheckResult")
    fun postAnswer(pollId: String, answerId: String): Single<PollPostAnswerResponse> {
        return authRepository
            .getAuthTokenOrAnonToken()
            .flatMap { authHeader ->
                return@flatMap pollsService
                    .postAnswer(authHeader, pollId, PollAnswerBody(answerId, ElraTec.config.clientId))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
            }
    }
}

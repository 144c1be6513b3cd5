package com.cysanix.elratec2.data.polls

import android.annotation.SuppressLint
import bn.u_2
import bn.v_2
import com.cysanix.elratec2.ElraTec
import com.cysanix.fs.auth.data.AuthRepository

class PollsRepository(
    private val pollsService: PollsService,
    private val authRepository: AuthRepository,
    private val ioScheduler: u_2,
    private val uiScheduler: u_2
) {

    @SuppressLint("CheckResult")
    fun getAnswers(): v_2<PollAnswersResponse> {
        // Uses the anonymous token when nobody is signed in, so signed-out users can still load
        // answers.
        return authRepository
            .getAuthTokenOrAnonToken()
            .i { authHeader ->
                return@i pollsService
                    .getPollAnswers(authHeader, null, ElraTec.config.clientId)
                    .s(ioScheduler)
                    .o(uiScheduler)
            }
    }

    fun getPoll(pollId: String): v_2<PollResponse> {
        // getPoll and getPolls send no auth header, only the client id.
        return pollsService.getPoll(pollId, clientId = ElraTec.config.clientId)
    }

    /**
     * A null tags value is passed through as is.
     */
    fun getPolls(tags: String? = null): v_2<PollsResponse> {
        return pollsService.getPolls(clientId = ElraTec.config.clientId, tags = tags)
    }

    @SuppressLint("CheckResult")
    fun postAnswer(pollId: String, answerId: String): v_2<PollPostAnswerResponse> {
        // The answer is posted under whichever token is available, including the anonymous one.
        return authRepository
            .getAuthTokenOrAnonToken()
            .i { authHeader ->
                return@i pollsService
                    .postAnswer(authHeader, pollId, PollAnswerBody(answerId, ElraTec.config.clientId))
                    .s(ioScheduler)
                    .o(uiScheduler)
            }
    }
}

package com.cysanix.elratec2.data.elratec

import android.annotation.SuppressLint
import app.predictor.PredictorSdk
import app.profile3.ElraTecProfileRepository
import bn.u_2
import bn.v_2
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.Answer
import zn.c_2

class ElraTecRepository(
    private val authRepository: AuthRepository,
    private val profileRepository: ElraTecProfileRepository,
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: u_2,
    private val uiScheduler: u_2
) {

    @SuppressLint("CheckResult")
    fun getAnswers(): v_2<List<Answer>> {
        // When the user is not signed in, neither profile nor predictor config is fetched;
        // emptyList() is used instead.
        return when (authRepository.userIsSignedIn().j()) {
            // Both results are needed together: the user id and the current season id feed the
            // summary request.
            true -> c_2.a(profileRepository.fetchUserProfile(), predictorRepository.getCurrentPredictorConfig())
                .s(ioScheduler)
                .o(uiScheduler)
                .i {
                    val user = it.c()
                    val config = it.d()
                    return@i PredictorSdk.instance.repository.getUserSummary(user.id.toString(), config.season.id)
                        .s(ioScheduler)
                        .o(uiScheduler)
                        .n {
                            // Only the answers from the user summary are kept.
                            it.answers
                        }
                }
            else -> v_2.m(emptyList())
        }
    }
}

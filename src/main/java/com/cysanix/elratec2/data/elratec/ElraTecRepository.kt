/*
 * Fetches the signed-in user's predictor answers. When signed in, it loads the profile and the
 * current predictor config together, then asks PredictorSdk for that user's summary for the
 * config's season and returns its answers. Otherwise it emits an empty list without any fetch.
 */
package com.cysanix.elratec2.data.elratec

import android.annotation.SuppressLint
import app.predictor.PredictorSdk
import app.profile3.ElraTecProfileRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.Answer
import io.reactivex.rxkotlin.Singles

class ElraTecRepository(
    private val authRepository: AuthRepository,
    private val profileRepository: ElraTecProfileRepository,
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    @SuppressLint("CheckResult")
    fun getAnswers(): Single<List<Answer>> {
        // Reads the sign-in state once, when the method is called. Any value other than true takes
        // the else branch, so signing in later does not change a Single that was already built.
        return when (authRepository.userIsSignedIn().value) {
            true -> Singles.zip(profileRepository.fetchUserProfile(), predictorRepository.getCurrentPredictorConfig())
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .flatMap {
                    val user = it.first
                    val config = it.second
                    return@flatMap PredictorSdk.repository.getUserSummary(user.id.toString(), config.season.id)
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .map {
                            it.answers
                        }
                }
            else -> Single.just(emptyList())
        }
    }
}

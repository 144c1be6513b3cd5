/*
 * Exposes the auth token, RFL member, user profile and predictor streak as RxJava Singles.
 * Coroutine sources are bridged through rxSingle. getMember first obtains a token from
 * authenticatedCall, then passes it to rflService.
 */
package com.cysanix.rugby.rfl.data.home

import io.reactivex.Single
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.fs2.profile.core.domain.ProfileDataSource
import com.cysanix.fs2.profile.core.domain.models.UserProfile
import com.cysanix.rugby.rfl.data.rfl.Member
import com.cysanix.rugby.rfl.data.rfl.RflService
import kotlinx.coroutines.rx2.rxSingle

class HomeRepository(
    private val elratecAuthProvider: ElratecAuthProvider,
    private val predictorRepository: PredictorRepository,
    private val rflService: RflService,
    private val profileDataSource: ProfileDataSource
) {
    fun authenticatedCall(): Single<String> {
        return rxSingle { elratecAuthProvider.getAuthOrAnonToken() }
    }

    fun getMember(): Single<Member> {
        // singleOrError fails the Single if the member call emits no item or more than one.
        return authenticatedCall().flatMap { token ->
            rflService.member(token).map { response -> response.data }.singleOrError()
        }
    }

    fun getUser(): Single<UserProfile> {
        return rxSingle {
            // The !! turns a null profile into a NullPointerException, which rxSingle delivers as
            // the Single's error.
            profileDataSource.getUser()!!
        }
    }

    fun getElratecStreak(userId: String): Single<Int> {
        // The config supplies the current season id, so the summary request runs only after the
        // config Single succeeds.
        return predictorRepository.getCurrentPredictorConfig().flatMap {
            predictorRepository.getUserSummary(userId, it.season.id)
        }.map {
            it.summary.streak
        }
    }
}

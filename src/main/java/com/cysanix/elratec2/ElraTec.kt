/*
 * Holds the library's process-wide state in a companion object. init stores the config and
 * Application, builds the Dagger component and initializes the auth, predictor, config, profile,
 * globals, services and betting modules. It then forwards screen-view events from the event bus to
 * analytics. The Single-returning checks decide whether the bar or a MOTM entry should show, using
 * the component's polls repository or the predictor repository. init must run before the MOTM
 * checks or setClientId, because they read lateinit fields.
 */
package com.cysanix.elratec2

import android.annotation.SuppressLint
import android.app.Application
import app.config.AppConfig
import app.auth4.AuthManager
import app.betting.BettingModule
import com.cysanix.elratec2.di.DaggerElraTecComponent
import com.cysanix.elratec2.di.ElraTecComponent
import com.cysanix.elratec2.di.ElraTecModule
import com.cysanix.elratec2.ui.common.ElraTecConfig
import com.cysanix.tracker.core.models.Screen
import app.analytics.EventBus
import app.analytics.ScreenViewEvent
import app.support.AppGlobals
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.predictor.PredictorSdk
import app.predictor3.AppConfig as PredictorAppConfig
import app.bridge.profile.ProfileRepositoryHolder
import app.di2.AppServices
import tracking.Analytics
import trackerevents.ScreenEvent

class ElraTec {

    companion object {
        lateinit var config: ElraTecConfig
        @SuppressLint("StaticFieldLeak")
        lateinit var app: Application
        lateinit var elraTecComponent: ElraTecComponent

        // Show the bar while the first active MOTM poll has not been answered yet
        fun elratecBarShouldShowMotm(): Single<Boolean> {
            // All four types count as MOTM here, while isMotmAvailable looks only at MANUAL_MOTM.
            val motmTypes = listOf("MOTM", "MANUAL_MOTM", "HOME_TEAM_MOTM", "AWAY_TEAM_MOTM")
            return elraTecComponent.pollsRepository().getPolls().flatMap {
                // Only the first active match in list order is used, and later active MOTM polls
                // are ignored.
                val poll = it.data.firstOrNull { p -> motmTypes.contains(p.type) && p.active }
                return@flatMap if (poll != null) {
                    // Answers are fetched only when such a poll exists. The result is true when no
                    // answer has that poll's id: for poll 7 with answers to polls 3 and 5, it is
                    // true.
                    elraTecComponent.pollsRepository().getAnswers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { a -> a.data.none { it.pollId == poll.id } }
                } else {
                    // Without an active MOTM poll the bar stays hidden.
                    Single.just(false)
                }
            }
        }

        fun elratecBarShouldShowPredictor(): Single<Boolean> {
            val predictor = PredictorSdk.repository
            return predictor.getQuestions(true).flatMap { questions ->
                val auth = AuthManager.authRepository
                // Comparing with false means a null value is treated as signed in. Signed-out
                // users see the bar whenever any question exists, without checking answers.
                if (auth.userIsSignedIn().value == false) {
                    Single.just(questions.isNotEmpty())
                } else {
                    // The profile and the current predictor config are fetched together because
                    // the summary request needs the profile id as a string and the season id.
                    Singles.zip(
                        ProfileRepositoryHolder.getProfileRepository().fetchUserProfile(),
                        predictor.getCurrentPredictorConfig()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { (profile, config) ->
                        predictor.getUserSummary(profile.id.toString(), config.season.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { summary ->
                                // Show the bar only when there are questions and none of them has been answered
                                val existingAnswers = summary.answers.filter { a -> questions.any { q -> q.id == a.getQuestionDetails().questionId } }
                                // This keeps the questions that have a matching answer. For
                                // questions 1 and 2 with an answer to 2, the list is [2], so the
                                // result is false.
                                val answeredQuestions = questions.filter { q -> existingAnswers.any { a -> q.id == a.getQuestionDetails().questionId } }
                                answeredQuestions.isEmpty() && questions.isNotEmpty()
                            }
                    }
                }
            }
        }

        fun init(config: ElraTecConfig, app: Application) {
            this.config = config
            this.app = app

            // The polls checks go through this component, so they fail if called before it is
            // built.
            elraTecComponent = DaggerElraTecComponent.builder()
                .elraTecModule(ElraTecModule(app))
                .build()

            AuthManager.init(app, config.requireCountryOnSignUp)
            PredictorSdk.initialize(app)
            AppConfig.initialize(app)
            // The profile holder takes AuthManager.authRepository, so it has to follow
            // AuthManager.init.
            ProfileRepositoryHolder.init(app, AuthManager.authRepository)
            AppGlobals.init(app, config.appVersionName, config.deviceId)
            AppServices.init(app)
            PredictorAppConfig.init(app)
            BettingModule.init(app, null, false)

            EventBus.getObservable().subscribe(
                {
                    // Only ScreenViewEvent is forwarded to analytics, and other event types fall
                    // through and are dropped.
                    when (it) {
                        is ScreenViewEvent -> {
                            Analytics.instance.track(ScreenEvent(
                                Screen(startTime = it.startTime, name = it.screenName),
                                it.duration.toInt()
                            ))
                        }
                    }
                },
                {
                    // Errors from the event stream are logged here.
                    Logger.error(it)
                }
            )
        }

        /**
         * The default empty matchId selects the general check below.
         */
        fun isMotmAvailable(matchId: String = ""): Single<Boolean> {
            return elraTecComponent.pollsRepository().getPolls()
                .map {
                    if (matchId.isNotEmpty()) {
                        // When a match is given, any MANUAL_MOTM poll for that match counts,
                        // whether active or not.
                        it.data.any { poll ->
                            (poll.type == "MANUAL_MOTM") && poll.sourceId == matchId
                        }
                    } else {
                        // Without a match, a MANUAL_MOTM poll counts if it is active or its
                        // validToDate finished within the last hour.
                        it.data.filter { poll -> poll.type == "MANUAL_MOTM" }.any { poll -> poll.active || poll.validToDate.finishedWithinOneHour() }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        fun setClientId(clientId: String) {
            config.clientId = clientId
            // The client id is also used as the sponsor file name.
            config.sponsorFileName = clientId

            // Each module keeps its own client id, so every one has to be updated here.
            PredictorSdk.clientId = clientId
            AppConfig.clientId = clientId
            AppServices.clientId = clientId
            PredictorAppConfig.clientId = clientId
        }
    }
}

/*
 * Drives a predictions screen by loading questions with saved answers, past results, sponsor
 * artwork and betting odds, and publishing each to the view through LiveData. Questions, answers
 * and odds are kept in the view model. Answer selection, page changes and score changes all funnel
 * into refreshBetBannerState, which waits for odds availability before drawing a banner for one
 * page. The odds map is keyed by each question's sourceId. It is filled only after getQuestions
 * has loaded questions, because the market ids come from those questions. Repository work is
 * subscribed on ioScheduler and observed on uiScheduler.
 */
package com.cysanix.elratec2.ui.widget

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import com.cysanix.elratec2.data.elratec.ElraTecRepository
import com.cysanix.elratec2.data.sponsor.SponsorModel
import com.cysanix.elratec2.data.sponsor.SponsorRepository
import com.cysanix.elratec2.ui.main.ElraTecFragment
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question

import io.reactivex.disposables.CompositeDisposable

import app.betting2.OddsRepository

import app.util2.BaseViewModel

import betting.odds.OddsSelection

import app.betting.state.BettingBanner1X2ViewState
import app.betting.state.BettingBannerViewState as BettingBannerState
import app.betting.state.BettingBannerAccumulatorViewState
import app.betting.state.BettingBannerCorrectScoreViewState

import app.predictor.PredictorSdk

import app.bridge.util.CountryChecker

import timber.log.Timber

import app.profile3.ElraTecProfileRepository

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PredictionsViewModel(
    private val elraTecRepository: ElraTecRepository,
    private val authRepository: AuthRepository,
    private val profileRepository: ElraTecProfileRepository,
    private val sponsorRepository: SponsorRepository,
    private val bettingRepository: OddsRepository,
    private val locationChecker: CountryChecker,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Page index last set by onPredictorPageChanged; getOdds reuses it to redraw the banner for
     * the page in view once odds arrive.
     */
    private var currentPosition = 0

    val showNetworkError = MutableLiveData<Unit>()
    val showQuestions = MutableLiveData<QuestionsWithAnswers>()
    val showResults = MutableLiveData<QuestionsWithAnswers>()
    val showBetBanner = MutableLiveData<BettingBannerState>()
    val showSponsors = MutableLiveData<SponsorBannerState>()
    val userSignInStatus = MutableLiveData<Boolean>()
    /**
     * Target of the final-prediction flow; null is posted when the profile has both names or the
     * profile fetch fails.
     */
    val navigateTo = MutableLiveData<ElraTecFragment.ElraTecState?>()
    /**
     * Replaced wholesale on each successful getQuestions.
     */
    private var questions = listOf<Question>()
    /**
     * At most one answer per questionId, kept by onAnswerSelected; saved answers from getQuestions
     * replace it only when non-empty.
     */
    private var answers = mutableListOf<Answer>()
    /**
     * Odds per question sourceId; a null list from the repository is stored as empty.
     */
    private var odds = mutableMapOf<String?, List<OddsSelection>>()

    private val compositeDisposable = CompositeDisposable()

    init {
        // skip(1) drops the first emitted sign-in value, so only later emissions reach
        // userSignInStatus.
        val signInDisposable = authRepository
                .userIsSignedIn()
                .skip(1)
                .observeOn(uiScheduler)
        // Held in compositeDisposable and disposed in onCleared, apart from the base class's
        // disposables used elsewhere.
        compositeDisposable.add(signInDisposable.subscribe(
                {
                    userSignInStatus.value = it
                },
                {
                    Timber.e(it)
                })
        )
    }

    /**
     * Home and away outcomes are matched by side ids and the draw by the literal "DRAW"; with no
     * outcome list, every entry is null but the banner is still posted.
     */
    private fun draw1X2Banner(outcomes: List<OddsSelection>?, question: Question) {
        val betBannerState = BettingBanner1X2ViewState(
            homeOutcome = outcomes?.firstOrNull { outcome -> outcome.outcomeId == question.homeSide?.id },
            drawOutcome = outcomes?.firstOrNull { outcome -> outcome.outcomeId == "DRAW" },
            awayOutcome = outcomes?.firstOrNull { outcome -> outcome.outcomeId == question.awaySide?.id }
        )
        showBetBanner.value = betBannerState
    }

    /**
     * Builds one selection per answered question. A full-time result question is a MultiQuestion
     * whose two sub-answers are joined as home:away, so answers 2 and 0 look up outcome "2:0".
     * Other questions match the answer id directly.
     */
    private fun drawAccumulatorBanner() {
        val selections = mutableListOf<OddsSelection?>()
        for (question in questions) {
            if (question.type == Question.QuestionType.FULL_TIME_RESULT) {
                val firstTeamAnswer = answers.firstOrNull { it.getQuestionDetails().questionId == (question as MultiQuestion).getQuestion(0).id }
                val secondTeamAnswer = answers.firstOrNull { it.getQuestionDetails().questionId == (question as MultiQuestion).getQuestion(1).id }

                if (firstTeamAnswer != null && secondTeamAnswer != null) {
                    // Correct-score odds are keyed as "home:away"
                    val oddsString = "${firstTeamAnswer.getAnswerId()}:${secondTeamAnswer.getAnswerId()}"
                    selections.add(odds[question.sourceId]?.firstOrNull { it.outcomeId == oddsString })
                }
            } else {
                val answer = answers.firstOrNull { it.getQuestionDetails().questionId == question.id }
                if (answer != null) {
                    selections.add(odds[question.sourceId]?.firstOrNull { it.outcomeId == answer.getAnswerId() })
                }
            }
        }
        // Unmatched answers added null entries, which are dropped here; if none remain, nothing is
        // posted and the previous banner stays.
        if (selections.filterNotNull().isNotEmpty()) {
            showBetBanner.value = BettingBannerAccumulatorViewState(selections.filterNotNull())
        }
    }

    /**
     * A position at or past the question count is the page after the last question, which draws
     * the accumulator; only that case returns true. Otherwise explicit scores win, then a correct
     * score built from both sub-answers, then a 1X2 banner.
     */
    private fun drawBetBanner(currentPosition: Int, homeScore: Int? = null, awayScore: Int? = null): Boolean {
        if (currentPosition >= questions.size) {
            drawAccumulatorBanner()
            return true
        }
        val currentQuestion = questions[currentPosition]
        val outcomes = odds[currentQuestion.sourceId]

        // Scores arrive only through onScorePredictionChanged.
        if (homeScore != null && awayScore != null) {
            drawCorrectScoreBanner(outcomes, homeScore, awayScore, currentPosition)
        } else {
            if (currentQuestion.type == Question.QuestionType.FULL_TIME_RESULT) {
                val firstTeamAnswer = answers.firstOrNull { it.getQuestionDetails().questionId == (currentQuestion as MultiQuestion).getQuestion(0).id }
                val secondTeamAnswer = answers.firstOrNull { it.getQuestionDetails().questionId == (currentQuestion as MultiQuestion).getQuestion(1).id }

                // The correct-score banner is chosen only if the market offers that exact score,
                // e.g. answers "1" and "3" need outcome "1:3"; answer ids must parse as integers
                // or toInt throws.
                if (firstTeamAnswer != null && secondTeamAnswer != null &&
                    outcomes?.any { it.outcomeId == "${firstTeamAnswer.getAnswerId().toInt()}:${secondTeamAnswer.getAnswerId().toInt()}" } == true) {
                    drawCorrectScoreBanner(outcomes, firstTeamAnswer.getAnswerId().toInt(), secondTeamAnswer.getAnswerId().toInt(), currentPosition)
                } else {
                    draw1X2Banner(outcomes, currentQuestion)
                }
            } else {
                draw1X2Banner(outcomes, currentQuestion)
            }
        }
        return false
    }

    /**
     * When no outcome matches the score, it refreshes without scores, so drawBetBanner falls back
     * to the answer-based choice after another availability check.
     */
    private fun drawCorrectScoreBanner(outcomes: List<OddsSelection>?, homeScore: Int, awayScore: Int, currentPosition: Int) {
        val result = outcomes?.firstOrNull { outcome -> outcome.outcomeId == "$homeScore:$awayScore" }

        if (result != null) {
            showBetBanner.setValue(
                BettingBannerCorrectScoreViewState(result, homeScore.toString(), awayScore.toString())
            )
        } else {
            refreshBetBannerState(currentPosition)
        }
    }

    /**
     * The outside-GB/IE image is used only when it is set and the location check says the user is
     * outside; otherwise the default image, which may be null.
     */
    private fun getFooterImage(model: SponsorModel): String? {
        return if (model.footerImageOutsideGBIE != null && !locationChecker.isInUkOrIreland()) {
            model.footerImageOutsideGBIE
        } else {
            model.footerImage
        }
    }

    private fun getHeaderImage(model: SponsorModel): String? {
        return if (model.headerImageOutsideGBIE != null && !locationChecker.isInUkOrIreland()) {
            model.headerImageOutsideGBIE
        } else {
            model.headerImage
        }
    }

    /**
     * Merges fetched odds into the map, overwriting keys that are present and keeping others, then
     * redraws the current page; errors are only logged.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getOdds(ids: List<String>) {
        bettingRepository.getOddsForMarkets(ids)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        { odds ->
                            for ((key, value) in odds) {
                                this.odds[key] = value ?: emptyList()
                            }

                            refreshBetBannerState(currentPosition)
                        },
                        { Timber.e(it) }
                )
                .addTo(disposables)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getQuestions() {
        // Zips open questions (argument true) with stored answers; both must succeed, or
        // showNetworkError fires instead.
        PredictorSdk.repository
                .getQuestions(true)
                .zipWith(elraTecRepository.getAnswers()) { questions, answers -> QuestionsWithAnswers(questions, answers) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            questions = it.questions

                            // An empty saved list leaves answers already selected on the device in
                            // place.
                            if (it.answers.isNotEmpty()) {
                                answers = it.answers.toMutableList()
                            }

                            showQuestions.value = QuestionsWithAnswers(questions, answers)
                            // Each true availability emission refetches odds for every question; a
                            // new subscription is added on every successful load.
                            bettingRepository.observeOddsAvailable()
                                    .subscribeOn(ioScheduler)
                                    .observeOn(uiScheduler)
                                    .doOnError { Timber.e(it) }
                                    .subscribeBy(Timber::e) { available ->
                                        if (available) {
                                            // Questions without a sourceId have no market and are
                                            // skipped.
                                            var ids = it.questions.mapNotNull { question ->
                                                question.sourceId
                                            }
                                            getOdds(ids)
                                        }
                                    }.addTo(disposables)

                        },
                        {
                            showNetworkError.value = Unit
                        }
                )
                .addTo(disposables)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getResults() {
        // Same zip with argument false; the pair is posted unchanged and no local state is
        // touched.
        PredictorSdk.repository
                .getQuestions(false)
                .zipWith(elraTecRepository.getAnswers()) { questions, answers -> QuestionsWithAnswers(questions, answers) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            showResults.value = it
                        },
                        {
                            showNetworkError.value = Unit
                        }
                )
                .addTo(disposables)
    }

    @VisibleForTesting
    fun getSponsors() {
        sponsorRepository
                .getSponsors()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            showSponsors.setValue(
                                    SponsorBannerState(
                                            headerImageUrl = getHeaderImage(it),
                                            headerLinkUrl = it.headerLink,
                                            headerBackgroundColor = it.headerBackgroundColour,
                                            footerImageUrl = getFooterImage(it),
                                            footerLinkUrl = it.footerLink ?: it.footerDeepLink,
                                            footerBackgroundColor = it.footerBackgroundColour
                                    )
                            )
                        },
                        {
                            Timber.e(it)
                        }
                )
                .addTo(disposables)
    }

    fun onAnswerSelected(answer: Answer) {
        // Replaces the answer for the same question or appends a new one, then reposts the same
        // mutable list.
        val index = answers.indexOfFirst { it.getQuestionDetails().questionId == answer.getQuestionDetails().questionId }
        if (index != -1) {
            answers[index] = answer
        } else {
            answers.add(answer)
        }

        showQuestions.value = QuestionsWithAnswers(questions, answers)
    }

    @VisibleForTesting
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun onFinalPrediction() {
        // Reads the current signed-in value synchronously; anything but true sends the user to
        // PREDICTED.
        if (authRepository.userIsSignedIn().value == true) {
            profileRepository
                .fetchUserProfile()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        val firstName = it.firstName
                        val lastName = it.lastName
                        // Null and empty names both count as missing, leading to COMPLETE_PROFILE.
                        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
                            navigateTo.value = ElraTecFragment.ElraTecState.COMPLETE_PROFILE
                        } else {
                            navigateTo.value = null
                        }
                    },
                    { navigateTo.value = null }
                )
                .addTo(disposables)
        } else {
            navigateTo.value = ElraTecFragment.ElraTecState.PREDICTED
        }
    }

    fun onPredictorPageChanged(newPage: Int) {
        // Stored before refreshing so odds that arrive later redraw this same page.
        currentPosition = newPage
        refreshBetBannerState(newPage)
    }

    /**
     * Leaves the stored currentPosition unchanged; only this call's banner uses the given scores.
     */
    fun onScorePredictionChanged(currentPosition: Int, homeScore: Int, awayScore: Int) {
        refreshBetBannerState(currentPosition, homeScore, awayScore)
    }

    /**
     * Each call adds another availability subscription to disposables and draws on the ui
     * scheduler only when availability is true; errors are logged.
     */
    private fun refreshBetBannerState(currentPosition: Int, homeScore: Int? = null, awayScore: Int? = null) {
        bettingRepository.observeOddsAvailable()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(Timber::e) { available ->
                if (available) {
                    drawBetBanner(currentPosition, homeScore, awayScore)
                }
            }.addTo(disposables)
    }
}

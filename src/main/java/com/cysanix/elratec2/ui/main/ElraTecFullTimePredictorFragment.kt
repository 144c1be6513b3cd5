/*
 * Shows a three-part full-time score prediction (home score, away score and match outcome), lets
 * the user pick scores on two number pickers and posts all three answers together. onCreate splits
 * the fragment's MultiQuestion into its three SingleQuestions, and onViewCreated restores saved
 * answer ids, sets up pickers, buttons and crests, then calls draw. draw picks one of three
 * states: the result once all answers are known, the saved prediction with a countdown, or an
 * empty picker with a play button. Submitting maps picker numbers to option ids, derives the
 * outcome, posts the three answers in parallel and redraws or advances depending on success.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecFullTimePredictorBinding
import com.cysanix.elratec2.setTextColor
import com.cysanix.elratec2.toFormattedString
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question
import com.cysanix.fs.predictor.domain.question.SingleQuestion
import events.AnalyticsEvent as PredictionEvent
import events.AnswerSelectedEvent as PredictionEventData
import app.image2.ImageModel
import app.image2.loadImage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import tracking.Analytics
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Expects the inherited question to be a MultiQuestion whose first three sub-questions are home
 * score, away score and outcome, in that order.
 */
class ElraTecFullTimePredictorFragment : ElraTecPredictorFragment() {

    @Inject
    lateinit var predictorRepo: PredictorRepository

    /**
     * Sub-questions split out in onCreate; the outcome question also supplies the team sides,
     * crest ids and the prediction deadline.
     */
    private var homeScoreQuestion: SingleQuestion? = null
    private var awayScoreQuestion: SingleQuestion? = null
    private var outcomeQuestion: SingleQuestion? = null

    /**
     * Selected option ids, not score labels; all three must be non-null for the prediction to
     * count as made, and submission errors reset them to null.
     */
    private var homeScoreSelectedOption: String? = null
    private var awayScoreSelectedOption: String? = null
    private var outcomeSelectedOption: String? = null

    /**
     * Picker bounds, so a score of 0 to 9 can be picked on each side.
     */
    private val minScoreValue = 0
    private val maxScoreValue = 9

    private var binding by viewBinding { FragmentElratecFullTimePredictorBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        // The inflated binding is stored in the delegate before any draw method reads it.
        val inflated = FragmentElratecFullTimePredictorBinding.inflate(inflater)
        binding = inflated
        return inflated.root
    }

    /**
     * A known result wins over a saved prediction, so a finished match always shows the result
     * even if the user never predicted.
     */
    private fun draw() {
        when {
            resultIsAvailable() -> drawResultState()
            userHasPreviouslySelectedOption() -> drawSelectedState()
            else -> drawUnselectedState()
        }
    }

    private fun drawResultState() {
        (binding.elratecFullTimeScoreContainer.layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.CENTER_IN_PARENT,
            RelativeLayout.TRUE,
        )

        // Only a home or away win highlights a crest border; any other answer, such as a draw,
        // leaves both borders as they are.
        val result = outcomeQuestion?.correctAnswer
        when (result) {
            outcomeQuestion?.homeSide?.id -> {
                binding.elratecFullTimeHomeCrestBorder.setImageResource(R.drawable.elratec_option_circle_correct)
            }
            outcomeQuestion?.awaySide?.id -> {
                binding.elratecFullTimeAwayCrestBorder.setImageResource(R.drawable.elratec_option_circle_correct)
            }
        }

        binding.elratecPlayNowButton.visibility = View.GONE
        binding.elratecNextPredictorButton.visibility = View.GONE

        // Setting min and max to the same correct label pins the picker to the real score; for
        // example a correct home option labelled "2" makes 2 the only value shown.
        binding.elratecScorePickerHome.minValue = homeScoreQuestion?.options?.first { it.id == homeScoreQuestion?.correctAnswer }?.label?.toInt() ?: 0
        binding.elratecScorePickerHome.maxValue = homeScoreQuestion?.options?.first { it.id == homeScoreQuestion?.correctAnswer }?.label?.toInt() ?: 0
        binding.elratecScorePickerHome.setTextColor(homeScoreQuestion?.isCorrect())

        binding.elratecScorePickerAway.minValue = awayScoreQuestion?.options?.first { it.id == awayScoreQuestion?.correctAnswer }?.label?.toInt() ?: 0
        binding.elratecScorePickerAway.maxValue = awayScoreQuestion?.options?.first { it.id == awayScoreQuestion?.correctAnswer }?.label?.toInt() ?: 0
        binding.elratecScorePickerAway.setTextColor(awayScoreQuestion?.isCorrect())

        // Without a saved prediction the message says none was made; otherwise it shows the
        // predicted score and the points counted by the MultiQuestion, e.g. "You predicted 2-1 -
        // 1pts".
        if (!userHasPreviouslySelectedOption()) {
            binding.elratecQuestionMessage.text = resources.getString(R.string.elratec_prediction_none)
        } else {
            val homeScoreSelectedOptionText =
                homeScoreQuestion?.options?.first { it.id == homeScoreSelectedOption }?.label?.toInt() ?: 0
            val awayScoreSelectedOptionText =
                awayScoreQuestion?.options?.first { it.id == awayScoreSelectedOption }?.label?.toInt() ?: 0

            binding.elratecQuestionMessage.text = String.format(
                "You predicted %s-%s - %spts",
                homeScoreSelectedOptionText,
                awayScoreSelectedOptionText,
                (question as MultiQuestion).countCorrectAnswers(),
            )
        }
    }

    /**
     * Restores the pickers to the saved scores and shows the next button, which either resubmits a
     * changed prediction or moves on.
     */
    private fun drawSelectedState() {
        (binding.elratecFullTimeScoreContainer.layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.CENTER_IN_PARENT,
            RelativeLayout.TRUE,
        )

        binding.elratecPlayNowButton.visibility = View.GONE
        binding.elratecNextPredictorButton.visibility = View.VISIBLE

        binding.elratecScorePickerHome.value =
            homeScoreQuestion?.options?.first { it.id == homeScoreSelectedOption }?.label?.toInt() ?: 0
        binding.elratecScorePickerAway.value =
            awayScoreQuestion?.options?.first { it.id == awayScoreSelectedOption }?.label?.toInt() ?: 0

        showCountdownTimer()
    }

    /**
     * Only the play button is offered here, and the score container is aligned left rather than
     * centred.
     */
    private fun drawUnselectedState() {
        binding.elratecNextPredictorButton.visibility = View.GONE
        binding.elratecPlayNowButton.visibility = View.VISIBLE

        (binding.elratecFullTimeScoreContainer.layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.ALIGN_PARENT_LEFT,
            RelativeLayout.TRUE,
        )

        showCountdownTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies must be injected before any later call uses predictorRepo.
        ElraTec.elraTecComponent.inject(this)

        // Sub-questions are taken by position, so the order inside the MultiQuestion decides which
        // picker each one drives.
        homeScoreQuestion = (question as MultiQuestion).getQuestion(0)
        awayScoreQuestion = (question as MultiQuestion).getQuestion(1)
        outcomeQuestion = (question as MultiQuestion).getQuestion(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading existing answers before draw lets a returning user see the selected state
        // instead of an empty picker.
        homeScoreSelectedOption = homeScoreQuestion?.answer?.getAnswerId()
        awayScoreSelectedOption = awayScoreQuestion?.answer?.getAnswerId()
        outcomeSelectedOption = outcomeQuestion?.answer?.getAnswerId()

        loadCrestImages()

        initScorePickers()
        initButtons()

        draw()
    }

    private fun initButtons() {
        // Play submits whatever the pickers currently show.
        binding.elratecPlayNowButton.setOnClickListener {
            onOptionSelected(
                binding.elratecScorePickerHome.value,
                binding.elratecScorePickerAway.value,
            )
        }
        // Resubmits only when a picker differs from the saved prediction; an unchanged prediction
        // just advances.
        binding.elratecNextPredictorButton.setOnClickListener {
            if (predictionHasChanged()) {
                onOptionSelected(
                    binding.elratecScorePickerHome.value,
                    binding.elratecScorePickerAway.value,
                )
            } else {
                nextPredictor()
            }
        }
    }

    /**
     * Bounds are set before listeners are attached, so the initial range setup does not notify the
     * parent.
     */
    private fun initScorePickers() {
        binding.elratecScorePickerHome.minValue = minScoreValue
        binding.elratecScorePickerHome.maxValue = maxScoreValue

        binding.elratecScorePickerAway.minValue = minScoreValue
        binding.elratecScorePickerAway.maxValue = maxScoreValue

        // Each change reports both current scores to the parent fragment, and only if that parent
        // implements ScorePredictionChangedListener.
        binding.elratecScorePickerHome.setOnValueChangedListener { _, _, newValue ->
            (parentFragment as? ScorePredictionChangedListener)
                ?.onScorePredictionChanged(
                    newValue,
                    binding.elratecScorePickerAway.value,
                )
        }

        binding.elratecScorePickerAway.setOnValueChangedListener { _, _, newValue ->
            (parentFragment as? ScorePredictionChangedListener)
                ?.onScorePredictionChanged(
                    binding.elratecScorePickerHome.value,
                    newValue,
                )
        }
    }

    /**
     * The crest URL comes from the configured format string filled with the side id from the
     * outcome question.
     */
    private fun loadCrestImages() {
        binding.elratecFullTimeHomeCrest.loadImage(
            String.format(ElraTec.config.crestUrl, outcomeQuestion?.homeSide?.id),
            placeholder = ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_placeholder_crest),
        )
        binding.elratecFullTimeAwayCrest.loadImage(
            String.format(ElraTec.config.crestUrl, outcomeQuestion?.awaySide?.id),
            placeholder = ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_placeholder_crest),
        )
    }

    /**
     * Nothing happens once the outcome question's deadline has passed.
     */
    private fun onOptionSelected(homeScoreSelected: Int, awayScoreSelected: Int) {
        if (outcomeQuestion?.validToDate?.after(Date()) == true) {
            // Picker numbers are matched to options by label text, so the value 3 selects the
            // option whose label is "3".
            homeScoreSelectedOption =
                homeScoreQuestion?.options?.first { it.label == homeScoreSelected.toString() }?.id
            awayScoreSelectedOption =
                awayScoreQuestion?.options?.first { it.label == awayScoreSelected.toString() }?.id
            // The outcome follows from the two scores: 2-1 gives the home side id, 1-2 the away
            // side id, and 1-1 gives "DRAW".
            outcomeSelectedOption = when {
                homeScoreSelected > awayScoreSelected -> outcomeQuestion?.homeSide?.id
                awayScoreSelected > homeScoreSelected -> outcomeQuestion?.awaySide?.id
                else -> "DRAW"
            }

            // All three ids must be present, so a score with no matching option or a side without
            // an id blocks submission.
            if (!homeScoreSelectedOption.isNullOrEmpty() && !awayScoreSelectedOption.isNullOrEmpty() && !outcomeSelectedOption.isNullOrEmpty()) {
                submitPredictions()
            }
        }
    }

    /**
     * When a saved option's label cannot be looked up, the 99 and 98 fallbacks lie outside the 0
     * to 9 picker range, so the prediction always counts as changed.
     */
    private fun predictionHasChanged(): Boolean {
        return binding.elratecScorePickerHome.value != homeScoreQuestion?.options?.first { it.id == homeScoreSelectedOption }?.label?.toInt() ?: 99 ||
            binding.elratecScorePickerAway.value != awayScoreQuestion?.options?.first { it.id == awayScoreSelectedOption }?.label?.toInt() ?: 98
    }

    /**
     * A result is shown only when all three sub-questions have a correct answer.
     */
    private fun resultIsAvailable(): Boolean {
        return homeScoreQuestion?.correctAnswer.isNullOrEmpty().not() && awayScoreQuestion?.correctAnswer.isNullOrEmpty()
            .not() && outcomeQuestion?.correctAnswer.isNullOrEmpty().not()
    }

    /**
     * Starts a once-per-second countdown to the outcome question's deadline; nothing is shown when
     * the deadline is already past.
     */
    private fun showCountdownTimer() {
        outcomeQuestion?.validToDate?.let {
            if (it.after(Date())) {
                val formatPredictorExpiry = { timeStamp: Long ->
                    if (isAdded) {
                        // The remaining time is split into fields; for example 90,061,000 ms gives
                        // 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
                        val timeUntilEnd = it.time - System.currentTimeMillis()
                        val formatted = getString(
                            R.string.elratec_predictor_expiry,
                            TimeUnit.MILLISECONDS.toDays(timeUntilEnd),
                            TimeUnit.MILLISECONDS.toHours(timeUntilEnd) % TimeUnit.DAYS.toHours(1),
                            TimeUnit.MILLISECONDS.toMinutes(timeUntilEnd) % TimeUnit.HOURS.toMinutes(
                                1,
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(timeUntilEnd) % TimeUnit.MINUTES.toSeconds(
                                1,
                            ),
                        )
                        binding.elratecQuestionMessage.text = formatted

                        // Deadline has passed: stop the countdown and show the prediction as locked
                        if (timeUntilEnd < 0) {
                            compositeDisposable.clear()
                            binding.elratecQuestionMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.elratec_disabled_color))
                            binding.elratecQuestionMessage.text =
                                getString(R.string.elratec_prediction_locked)
                        }
                    }
                }
                // Called once at once so the message is filled before the first interval tick
                // arrives a second later; the timestamp argument is not used.
                formatPredictorExpiry(0)
                val disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(formatPredictorExpiry, { error -> Logger.logError(error) })

                // Passes the interval subscription to the inherited replaceCountdown.
                replaceCountdown(disposable)

                binding.elratecQuestionMessage.postDelayed({
                }, DateUtils.SECOND_IN_MILLIS)
            }
        }
    }

    private fun submitPredictions() {
        // Each post runs on the io scheduler so the three requests can proceed in parallel.
        val homeScoreAnswer = homeScoreQuestion?.let { question ->
            homeScoreSelectedOption?.let { id ->
                predictorRepo.postAnswer(question.id, id).subscribeOn(Schedulers.io())
            }
        }
        val awayScoreAnswer = awayScoreQuestion?.let { question ->
            awayScoreSelectedOption?.let { id ->
                predictorRepo.postAnswer(question.id, id).subscribeOn(Schedulers.io())
            }
        }
        val outcomeAnswer = outcomeQuestion?.let { question ->
            outcomeSelectedOption?.let { id ->
                predictorRepo.postAnswer(question.id, id)
                    .subscribeOn(Schedulers.io())
            }
        }
        // zip waits for all three posts and fails as soon as one of them fails.
        val disposable = Single.zip(
            homeScoreAnswer,
            awayScoreAnswer,
            outcomeAnswer,
            ::zipQuestionResponses,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { answers ->
                    trackPrediction(homeScoreQuestion as SingleQuestion, homeScoreSelectedOption)
                    trackPrediction(awayScoreQuestion as SingleQuestion, awayScoreSelectedOption)
                    trackPrediction(outcomeQuestion as SingleQuestion, outcomeSelectedOption)

                    // Answers arrive in zipQuestionResponses order: home, away, outcome.
                    answerSelected(answers[0])
                    answerSelected(answers[1])
                    answerSelected(answers[2])
                    nextPredictor()
                },
                { error ->
                    Logger.logError(error, "Error posting elratec answer")
                    view?.also {
                        Snackbar.make(it, R.string.elratec_error, Snackbar.LENGTH_LONG)
                            .show()
                    }
                    // Dropping the selections makes draw fall back to the unselected state unless
                    // a result has become known.
                    homeScoreSelectedOption = null
                    awayScoreSelectedOption = null
                    outcomeSelectedOption = null
                    draw()
                },
            )

        // Kept in the shared composite, so it is disposed together with the countdown.
        compositeDisposable.add(disposable)
    }

    /**
     * Sends one analytics event per sub-question, with its dates in a UTC-style pattern and the
     * label of the chosen option.
     */
    private fun trackPrediction(question: SingleQuestion, selectedOption: String?) {
        Analytics.tracker.track(
            PredictionEvent(
                PredictionEventData(
                    question.type.toString(),
                    question.id,
                    question.validFromDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    question.validToDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    question.sourceId,
                    question.homeSide?.id,
                    question.homeSide?.getName(),
                    question.awaySide?.id,
                    question.awaySide?.getName(),
                    question.options.first { it.id == selectedOption }.label,
                ),
            ),
        )
    }

    /**
     * True only when all three ids are set; a partial selection counts as no prediction.
     */
    private fun userHasPreviouslySelectedOption() = homeScoreSelectedOption != null && awayScoreSelectedOption != null && outcomeSelectedOption != null

    /**
     * Fixes the order that the success handler indexes into.
     */
    private fun zipQuestionResponses(
        homeScoreAnswer: Answer,
        awayScoreAnswer: Answer,
        outcomeAnswer: Answer,
    ) = listOf(homeScoreAnswer, awayScoreAnswer, outcomeAnswer)

    companion object {
        // Builds the fragment with the question stored in its arguments under the "question" key.
        fun newInstance(question: Question): ElraTecFullTimePredictorFragment {
            val bundle = Bundle()
            bundle.putParcelable("question", question)

            return ElraTecFullTimePredictorFragment().apply {
                arguments = bundle
            }
        }
    }
}

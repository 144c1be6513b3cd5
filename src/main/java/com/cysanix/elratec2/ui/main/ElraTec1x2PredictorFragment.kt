/*
 * Shows one three-way prediction question and lets the user pick an option while it is still open.
 * draw() fills three option views from the question's options, sorted by uiIndex, and gives each a
 * status from the current pick and the correct answer. Before validToDate it runs a per-second
 * countdown; after it, it shows the result or a locked message. selectedOption is the shared
 * state: onViewCreated seeds it from the stored answer, and optionSelected changes it, redraws and
 * posts it through predictorRepo. On failure the pick is cleared and the view drawn again.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratec1x2PredictorBinding
import com.cysanix.elratec2.toFormattedString
import com.cysanix.elratec2.ui.common.ElraTecOptionView.OptionStatus
import com.cysanix.fs.predictor.data.PredictorRepository
import app.ui.events.viewBinding
import events.AnalyticsEvent
import events.AnswerSelectedEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import tracking.Analytics
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ElraTec1x2PredictorFragment : ElraTecPredictorFragment() {
    @Inject
    lateinit var predictorRepo: PredictorRepository

    /**
     * Option id the user has picked, or null for no pick. Both the option statuses and the result
     * message read it, so change it only together with a call to draw().
     */
    private var selectedOption: String? = null

    private var binding by viewBinding(FragmentElratec1x2PredictorBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before optionSelected touches the lateinit predictorRepo, or that access
        // throws.
        ElraTec.elraTecComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentElratec1x2PredictorBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before draw() so a pick already saved is shown on first layout.
        this.selectedOption = answer?.getAnswerId()

        draw()
    }

    private fun draw() {
        question?.let { question ->
            val options = question.options.sortedBy { it.uiIndex }
            // Built from the same sorted list, so statuses[i] always belongs to options[i].
            val statuses = options.map { getOptionStatus(it.id) }

            listOf(
                    binding.elratecOption1,
                    binding.elratecOption2,
                    binding.elratecOption3
            ).forEachIndexed { index, view ->
                view.option = options.getOrNull(index)
                // Each callback captures its own index; a view with no option, or an option with a
                // null id, does nothing when tapped.
                view.callback = {
                    options.getOrNull(index)?.id?.let { optionSelected(it) }
                }
                // With fewer than three options, the extra views get a null option and BLANK.
                // Options past the third are never shown.
                view.status = if (index in statuses.indices) statuses[index] else OptionStatus.BLANK
                view.active = question.active
            }
        }

        question?.let { question ->
            val validToDate = question.validToDate ?: return@let
            if (validToDate.after(Date())) {
                // Countdown to the closing time, refreshed every second
                fun update(aLong: Long?) {
                    // Interval ticks can still arrive after the fragment is detached, when
                    // requireContext() would throw.
                    if (!isAdded) return
                    // For example, diff = 90,061,000 ms gives toDays 1, toHours 25 % 24 = 1,
                    // toMinutes 1501 % 60 = 1 and toSeconds 90061 % 60 = 1, so the text shows 1
                    // day, 1h, 1m, 1s.
                    val diff = validToDate.time - System.currentTimeMillis()
                    binding.elratecQuestionMessage.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.elratec_primary_text_color
                            )
                    )
                    binding.elratecQuestionMessage.text = getString(R.string.elratec_predictor_expiry,
                            TimeUnit.MILLISECONDS.toDays(diff),
                            TimeUnit.MILLISECONDS.toHours(diff) % TimeUnit.DAYS.toHours(1L),
                            TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1L),
                            TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1L))
                    // Once the time has passed, every subscription in compositeDisposable is
                    // disposed, pending answer posts included. The text just written is then
                    // replaced by the locked message.
                    if (diff < 0) {
                        compositeDisposable.clear()
                        setElratecMessageLocked()
                    }
                }

                // Interval waits one full period before its first tick, so this call fills the
                // text at once.
                update(0L)

                // Ticks are 0, 1, 2, … once a second, delivered on the main thread; update ignores
                // the tick value and recomputes from the clock.
                replaceCountdown(
                        Observable.interval(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    update(it)
                                }, {
                                    Logger.logException(it)
                                })
                )

                binding.elratecQuestionMessage.postDelayed({

                }, 1000)
            } else {
                // Closed with a result known: a right pick is told so; a wrong one is named, an id
                // matching neither side's id as the draw option.
                if (!question.correctAnswer.isNullOrEmpty()) {
                    // Names the pick for the message: a match on the home or away id gives that
                    // side's name, and any other id counts as the draw.
                    if (!selectedOption.isNullOrEmpty()) {
                        val option = when (selectedOption) {
                            question.homeSide?.id -> question.homeSide?.getName()
                            question.awaySide?.id -> question.awaySide?.getName()
                            else -> getString(R.string.elratec_prediction_draw)
                        }

                        binding.elratecQuestionMessage.text = if (selectedOption == question.correctAnswer) {
                            getString(R.string.elratec_prediction_correct)
                        } else {
                            getString(R.string.elratec_prediction_incorrect, option)
                        }
                    } else {
                        // Closed with a known result but no pick was made.
                        binding.elratecQuestionMessage.text = getString(R.string.elratec_prediction_none)
                    }
                } else {
                    // Closed with no correct answer set yet.
                    setElratecMessageLocked()
                }
            }
        }
    }

    /**
     * For example, with correct "b" and selected "a": "a" is INCORRECT, "b" is ANSWER and "c" is
     * BLANK. With selected "b", "b" is CORRECT. Before a result exists, the pick is just SELECTED.
     */
    private fun getOptionStatus(optionId: String?) = when {
        question?.correctAnswer == optionId -> {
            when (selectedOption) {
                optionId -> OptionStatus.CORRECT
                else -> OptionStatus.ANSWER
            }
        }
        selectedOption == optionId -> {
            if (question?.correctAnswer != null && question?.correctAnswer != optionId) {
                OptionStatus.INCORRECT
            } else {
                OptionStatus.SELECTED
            }
        }
        else -> OptionStatus.BLANK
    }

    /**
     * Grey text marks the question as closed to changes.
     */
    private fun setElratecMessageLocked() {
        binding.elratecQuestionMessage.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.elratec_disabled_color
                )
        )
        binding.elratecQuestionMessage.text =
                getString(R.string.elratec_prediction_locked)
    }

    private fun optionSelected(
        selectedOption: String?
    ) {
        val question = question ?: return
        // Taps count only while the closing date lies in the future; with a null date they are
        // ignored.
        if (question.validToDate?.after(Date()) == true) {
            this.selectedOption = selectedOption
            // Redrawn before the network call, so the pick shows at once as SELECTED.
            draw()

            if (this.selectedOption != null) {
                // Post to endpoint
                compositeDisposable.add(
                    predictorRepo.postAnswer(question.id, this.selectedOption!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ answer ->
                            Analytics.tracker.track(
                                AnalyticsEvent(
                                    AnswerSelectedEvent(
                                        question.type.toString(),
                                        question.id,
                                        question.validFromDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        question.validToDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                        question.sourceId,
                                        question.homeSide?.id,
                                        question.homeSide?.getName(),
                                        question.awaySide?.id,
                                        question.awaySide?.getName(),
                                        question.options.first { it.id == this.selectedOption }.label
                                    )
                                )
                            )
                            // The returned answer is stored before the parent is told and moves
                            // on, so both see the saved state.
                            this.answer = answer
                            answerSelected(answer)
                            nextPredictor()
                        }, { exception ->
                            Logger.logError(exception, "Error posting elratec answer")
                            // view is null if the fragment's view is already gone, and then no
                            // snackbar is shown.
                            view?.let { Snackbar.make(it, R.string.elratec_error, Snackbar.LENGTH_LONG).show() }
                            // Resets to no pick at all, not to any previously saved answer.
                            this.selectedOption = null
                            draw()
                        })
                )
            }
        }
    }
}

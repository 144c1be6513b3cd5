/*
 * Lets the user predict a match's first try scorer and shows how that prediction stands. With
 * nothing chosen and no result yet, it shows two team crests and a no-try choice, and tapping a
 * crest opens a picker activity whose result returns through onActivityResult. The chosen id is
 * kept in selectedOption, redrawn at once and then posted through predictorRepository; success
 * records analytics and moves on, while failure clears the choice again. Once question has a
 * correctAnswer, the correct option is shown with a correct or incorrect border. A one-second
 * countdown to validToDate updates the message line and shows a locked message when time runs out.
 */
package com.cysanix.elratec2.ui.main

import tracking.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.image2.ImageModel.ImagePlaceholder.Resource as ResourcePlaceholder
import app.image2.loadImage
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecFirstTryScorerPredictorBinding
import com.cysanix.elratec2.toFormattedString
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.question.QuestionOption
import events.AnalyticsEvent
import events.AnswerSelectedEvent as AnswerEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ElraTecFirstTryScorerPredictorFragment : ElraTecPredictorFragment() {
    /**
     * Filled by the injection in onCreate, so it is ready before any answer can be posted.
     */
    @Inject
    lateinit var predictorRepository: PredictorRepository

    private var binding: FragmentElratecFirstTryScorerPredictorBinding by viewBinding(FragmentElratecFirstTryScorerPredictorBinding::bind)
    /**
     * Holds an option id, or the literal "No try scorer". Null means nothing is chosen, and draw()
     * uses that to pick the unselected layout.
     */
    private var selectedOption: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        // The binding is stored here so that draw() and the click listeners can reach the views
        // later.
        val binding1 = FragmentElratecFirstTryScorerPredictorBinding.inflate(inflater)
        binding = binding1
        return binding1.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ElraTec.elraTecComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the choice from any answer already held, before the first draw.
        selectedOption = answer?.getAnswerId()
        draw()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picker results count. A cancelled pick leaves the current choice as it
        // is.
        if (requestCode == PICK_SCORER_REQUEST && resultCode == Activity.RESULT_OK) {
            onOptionSelected(data?.getStringExtra("EXTRA_PLAYER_CHOSEN"))
        }
    }

    /**
     * Picks one of three states: nothing chosen and unresolved, resolved by correctAnswer, or
     * chosen but unresolved. It then builds the deadline or result message.
     */
    fun draw() {
        if (selectedOption == null && question?.correctAnswer == null) {
            binding.elratecFirstTryScorerSelected.visibility = View.GONE
            binding.elratecFirstScorerUnselected.visibility = View.VISIBLE

            // The crest URL is built by putting the side id into the configured format string,
            // with a placeholder crest shown meanwhile.
            binding.elratecFirstScorerHomeCrest.loadImage(
                    String.format(ElraTec.config.crestUrl, question?.homeSide?.id),
                    ResourcePlaceholder(R.drawable.elratec_placeholder_crest))

            binding.elratecFirstScorerAwayCrest.loadImage(
                    String.format(ElraTec.config.crestUrl, question?.awaySide?.id),
                    ResourcePlaceholder(R.drawable.elratec_placeholder_crest))

            binding.elratecFirstScorerNoScore.text = getString(R.string.elratec_first_try_scorer_no_try)
            binding.elratecFirstScorerHomeCrest.setOnClickListener {
                startFirstScorerPickerActivity(question?.homeSide?.id)
            }
            binding.elratecFirstScorerAwayCrest.setOnClickListener {
                startFirstScorerPickerActivity(question?.awaySide?.id)
            }
            binding.elratecFirstScorerNoScore.setOnClickListener {
                // This literal is used as the option id. If it matches no option,
                // draw(QuestionOption) is skipped and the result message falls back to showing the
                // literal.
                onOptionSelected("No try scorer")
            }
        } else if (question?.correctAnswer != null) {
            binding.elratecFirstTryScorerSelected.visibility = View.VISIBLE
            binding.elratecFirstScorerUnselected.visibility = View.GONE
            binding.elratecFirstTryScorerEdit.visibility = View.GONE
            // Shows the correct option rather than the user's pick. draw(it) sets the correct
            // border first, so the check below must run after it to turn the border incorrect when
            // the pick differs.
            question
                    ?.options
                    ?.find { it.id == question?.correctAnswer }
                    ?.let { draw(it) }

            if (selectedOption == question?.correctAnswer) {
                binding.elratecFirstTryScorerBorder.setImageResource(R.drawable.elratec_option_circle_correct)
            } else {
                binding.elratecFirstTryScorerBorder.setImageResource(R.drawable.elratec_option_circle_incorrect)
            }
        } else {
            binding.elratecFirstTryScorerSelected.visibility = View.VISIBLE
            binding.elratecFirstScorerUnselected.visibility = View.GONE
            // If the selected id is not among the options, the selected panel is shown without its
            // name or avatar being refreshed.
            selectedOption?.let { selected ->
                question
                        ?.options
                        ?.find { it.id == selected }
                        ?.let { draw(it) }
            }
        }

        // A future deadline starts a live countdown. A past deadline shows the outcome of the
        // prediction instead.
        question?.validToDate?.let { date ->
            if (date.after(Date())) {
                // Shows the time left until the deadline and locks the prediction once it has passed
                val update: (Long) -> Unit = { _ ->
                    if (isAdded) {
                        // Each part is taken modulo the next larger unit. For example, 90,061,000
                        // ms gives 1 day, 1 hour, 1 minute and 1 second.
                        val diff = date.time - System.currentTimeMillis()
                        binding.elratecQuestionMessage.setTextColor(ContextCompat.getColor(
                                requireContext(), R.color.elratec_primary_text_color))
                        binding.elratecQuestionMessage.text = getString(
                                R.string.elratec_predictor_expiry,
                                TimeUnit.MILLISECONDS.toDays(diff),
                                TimeUnit.MILLISECONDS.toHours(diff) % TimeUnit.DAYS.toHours(1),
                                TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1)
                        )
                        // Clearing compositeDisposable stops the interval. It also disposes
                        // anything else in that container, such as an answer post still under way.
                        if (diff < 0) {
                            compositeDisposable.clear()
                            binding.elratecQuestionMessage.setTextColor(ContextCompat.getColor(
                                    requireContext(), R.color.elratec_disabled_color))
                            binding.elratecQuestionMessage.text = getString(R.string.elratec_prediction_locked)
                        }
                    }
                }
                // Runs once straight away so the message appears without waiting a second for the
                // first tick. The tick value is ignored.
                update(0L)
                val updateSpinnerTimer = Observable
                        .interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ update(it) }, { Logger.logError(it) })
                // The interval subscription is handed to replaceCountdown from the base class.
                replaceCountdown(updateSpinnerTimer)

                binding.elratecQuestionMessage.postDelayed({
                }, 1000L)
            } else {
                // Past the deadline, an empty or null choice counts as no prediction.
                if (selectedOption != null && selectedOption!!.isNotEmpty()) {
                    // Falls back to selectedOption itself when it matches none of the option ids.
                    val answer = question?.options?.firstOrNull { it.id == selectedOption }
                    binding.elratecQuestionMessage.text = if (selectedOption == question?.correctAnswer) {
                        getString(R.string.elratec_prediction_correct)
                    } else {
                        getString(R.string.elratec_prediction_incorrect, answer?.label ?: selectedOption)
                    }
                } else {
                    binding.elratecQuestionMessage.text = getString(R.string.elratec_prediction_none)
                }
            }
        }
    }

    /**
     * Fills in the name and avatar of one option. While unresolved, tapping the panel reopens the
     * picker for that option's team.
     */
    fun draw(selected: QuestionOption) {
        if (question?.correctAnswer != null) {
            binding.elratecFirstTryScorerBorder.setImageResource(R.drawable.elratec_option_circle_correct)
        } else {
            binding.elratecFirstTryScorerSelected.setOnClickListener {
                startFirstScorerPickerActivity(selected.teamId)
            }
        }
        binding.elratecFirstTryScorerSelectedName.text = selected.label
        // The avatar URL is the option id put into the configured player-image format.
        binding.elratecFirstTryScorerSelectedAvatar.loadImage(
                String.format(ElraTec.config.playerImagesUrl, selected.id),
                ResourcePlaceholder(R.drawable.elratec_avatar_placeholder))
    }

    /**
     * Choices count only while a question exists and its validToDate is still in the future. After
     * that, taps and picker results are ignored.
     */
    private fun onOptionSelected(optionId: String?) {
        if (question != null && question?.validToDate?.after(Date()) == true) {
            // The choice is shown before the server confirms it. A null id from the picker clears
            // the choice and posts nothing.
            selectedOption = optionId
            draw()

            selectedOption?.let { selected ->
                question?.let { question ->
                    predictorRepository
                            .postAnswer(question.id, selected)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ answer ->
                                Analytics.instance.tracker().track(
                                        AnalyticsEvent(AnswerEvent(
                                                questionType = question.type.toString(),
                                                questionId = question.id,
                                                questionValidFromDate = question.validFromDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                                questionValidToDate = question.validToDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                                questionSourceId = question.sourceId,
                                                homeTeamId = question.homeSide?.id,
                                                homeTeamName = question.homeSide?.getName(),
                                                awayTeamId = question.awaySide?.id,
                                                awayTeamName = question.awaySide?.getName(),
                                                answerText = question.options.firstOrNull { it.id == selected }?.label ?: selected)))
                                // Keeps the returned answer on the base fragment, reports it
                                // through answerSelected, then moves to the next predictor.
                                this.answer = answer
                                answerSelected(answer)

                                nextPredictor()
                            }, { e ->
                                Logger.logError(e, "Error posting elratec answer")
                                view?.let {
                                    Snackbar.make(it, R.string.elratec_error, Snackbar.LENGTH_LONG).show()
                                }

                                // On failure the choice falls back to nothing selected, not to any
                                // earlier answer.
                                selectedOption = null
                                draw()
                            })
                            .apply { compositeDisposable.add(this) }
                }
            }
        }
    }

    private fun startFirstScorerPickerActivity(teamId: String?) {
        // Sends the whole question plus the team id, and the picker's reply comes back tagged with
        // PICK_SCORER_REQUEST.
        startActivityForResult(
                Intent(context, ElraTecFirstScorerPickerActivity::class.java).apply {
                    putExtra("question", question)
                    putExtra("team", teamId)
                },
                PICK_SCORER_REQUEST)
    }

    companion object {
        /**
         * Matched in onActivityResult to tell picker results apart from other activity results.
         */
        const val PICK_SCORER_REQUEST = 165
    }
}

/*
 * Base for predictor pages nested in a predictions container. onCreate reads the question and
 * answer from the arguments. Answer selection, title changes and paging are forwarded to the
 * parent fragment when it is a PredictionsFragment, and do nothing otherwise. Subclasses add Rx
 * subscriptions to a shared composite, which cleanUpSubscriptions empties, while replaceCountdown
 * keeps at most one countdown in it.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import com.cysanix.elratec2.ui.widget.PredictionsFragment
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.Question
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ElraTecPredictorFragment : ElraTecChildFragment() {

    protected val compositeDisposable = CompositeDisposable()

    private var countdownDisposable: Disposable? = null

    var question: Question? = null
    var answer: Answer? = null
    /**
     * The getter reads parentFragment on every access, so the value is null whenever the page has
     * no parent or the parent is of another type.
     */
    var elraTecPredictors: PredictionsFragment? = null
        get() = parentFragment as? PredictionsFragment

    companion object {
        /**
         * Bundle keys for the arguments of predictor pages.
         */
        const val QUESTION = "question"
        const val ANSWER = "answer"
        const val TEAM = "team"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey(QUESTION)) {
                question = it.getParcelable<Question>(QUESTION)
            }
            if (it.containsKey(ANSWER)) {
                answer = it.getParcelable<Answer>(ANSWER)
            }
        }
    }

    protected fun answerSelected(answer: Answer) {
        elraTecPredictors?.onAnswerSelected(answer)
    }

    /**
     * Releases all subscriptions held by [compositeDisposable]
     */
    fun cleanUpSubscriptions() {
        // clear disposes every held subscription but leaves the composite usable for new ones,
        // unlike dispose.
        compositeDisposable.clear()
    }

    /**
     * Holds [countdown] in [compositeDisposable] in place of the countdown started before, so a
     * redrawn page runs one countdown at a time.
     */
    protected fun replaceCountdown(countdown: Disposable) {
        // CompositeDisposable.remove also disposes the removed item, so the previous countdown
        // stops before the new one is added.
        countdownDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(countdown)
        countdownDisposable = countdown
    }

    protected fun setPredictorTitle(title: String) {
        elraTecPredictors?.setPredictorTitle(title)
    }

    protected fun nextPredictor() {
        elraTecPredictors?.nextPredictor()
    }

    protected fun firstPredictor() {
        elraTecPredictors?.firstPredictor()
    }
}

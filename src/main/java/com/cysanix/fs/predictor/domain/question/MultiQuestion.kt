/*
 * Presents a list of SingleQuestion objects as one Question whose label asks for a match's full
 * time score, reading match details from the first entry and scoring correctness across all
 * entries. In a Parcel it is written as an entry count followed by each entry's own layout, and
 * MultiQuestionCreator reads them back in that same order.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.domain.Team
import java.util.Date

// Groups several single questions; shared details are taken from the first one.
class MultiQuestion(private val questions: List<SingleQuestion>) : Question {
    override val id: String
        get() = ""

    /**
     * Every getter that indexes questions[0] throws IndexOutOfBoundsException when the list is
     * empty.
     */
    override val sourceId: String?
        get() = questions[0].sourceId

    /**
     * A side that is null is formatted by %s as the word null in this label.
     */
    override val label: String
        get() = String.format("%s v %s full time score", questions[0].homeSide?.getName(), questions[0].awaySide?.getName())

    override val active: Boolean
        get() = questions[0].active

    override val validToDate: Date
        get() = questions[0].validToDate

    override val validFromDate: Date
        get() = questions[0].validFromDate

    override val type: Question.QuestionType
        get() = questions[0].type

    override val homeSide: Team?
        get() = questions[0].homeSide
    override val awaySide: Team?
        get() = questions[0].awaySide

    override val correctAnswer: String?
        get() = null

    override val options: List<QuestionOption>
        get() = listOf()

    /**
     * Counts entries whose isCorrect is true; for example, three entries with two matching answers
     * give 2.
     */
    fun countCorrectAnswers(): Int {
        return questions.count { it.isCorrect() }
    }

    fun getQuestion(i: Int) = questions[i]

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(questions.size)
        questions.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiQuestion> = MultiQuestionCreator()
    }

    class MultiQuestionCreator : Parcelable.Creator<MultiQuestion> {
        override fun createFromParcel(parcel: Parcel): MultiQuestion {
            // For a count of 0 the range 1..0 is empty, so no entries are read.
            val questions = (1..parcel.readInt()).map { SingleQuestion.CREATOR.createFromParcel(parcel) }
            return MultiQuestion(questions)
        }

        override fun newArray(size: Int): Array<MultiQuestion?> {
            return arrayOfNulls(size)
        }
    }
}

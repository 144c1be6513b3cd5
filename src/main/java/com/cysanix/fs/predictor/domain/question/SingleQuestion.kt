/*
 * Models one prediction question, built from a network model with defaults and type translation,
 * holding the user's answer in a mutable field and judging it against correctAnswer. It is sent
 * through a Parcel as a fixed sequence of fields that SingleQuestionCreator reads back in the same
 * order, with Team and QuestionOption records nested in their own layouts. The answer field is not
 * part of that sequence, so a copy rebuilt from a Parcel starts with answer null.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.QuestionNetworkModel
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.Team
import java.util.Date

class SingleQuestion(
    override val id: String,
    override val sourceId: String?,
    override val label: String,
    override val active: Boolean,
    override val validToDate: Date,
    override val validFromDate: Date,
    override val type: Question.QuestionType,
    override val homeSide: Team?,
    override val awaySide: Team?,
    override val options: List<QuestionOption>,
    override val correctAnswer: String?) : Question {

    /**
     * Set after construction; isCorrect and MultiQuestion.countCorrectAnswers read it.
     */
    var answer: Answer? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(sourceId)
        out.writeString(label)
        // active is stored as 1 or 0 and read back with any non-zero int meaning true.
        out.writeInt(if (active) 1 else 0)
        out.writeSerializable(validToDate)
        out.writeSerializable(validFromDate)
        // The enum is stored by its constant name rather than the server string, so reading uses
        // valueOf instead of parseType; a name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        out.writeString(type.name)

        // Each team is preceded by a flag: 1 when present, 0 when missing
        homeSide?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        awaySide?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        // The option count goes first so the reader knows how many QuestionOption records follow;
        // two options write 2 and then two records.
        out.writeInt(options.size)
        options.forEach { it.writeToParcel(out, flags)  }

        out.writeString(correctAnswer)
    }

    fun isCorrect(): Boolean {
        // True only when an answer is set and its id is non-null and equals correctAnswer. For
        // example, id "a" against correctAnswer "a" gives true, while a null answer or a null
        // correctAnswer gives false.
        return answer?.getAnswerId()?.equals(correctAnswer) == true
    }

    companion object {
        fun fromNetworkModel(model: QuestionNetworkModel): SingleQuestion {

            // A null label becomes the empty string and a null active flag becomes false; type is
            // translated by parseType and the other fields pass through.
            return SingleQuestion(
                model.id,
                model.sourceId,
                model.label ?: "",
                model.active ?: false,
                model.validToDate,
                model.validFromDate,
                parseType(model.type),
                Team.fromNetworkModel(model.homeSide),
                Team.fromNetworkModel(model.awaySide),
                model.options.map { QuestionOption.fromNetworkModel(it) },
                model.correctAnswer
            )

        }

        private fun parseType(value: String): Question.QuestionType {
            // Several server names collapse into one kind: the home, away and outcome full-time
            // names all give FULL_TIME_RESULT, and the football and both rugby match-winner names
            // give MATCH_WINNER.
            return when (value) {
                "MATCH_WINNER_FOOTBALL" -> Question.QuestionType.MATCH_WINNER
                "FULL_TIME_FOOTBALL_AWAY" -> Question.QuestionType.FULL_TIME_RESULT
                "FULL_TIME_FOOTBALL_HOME" -> Question.QuestionType.FULL_TIME_RESULT
                "LAST16_WINNER_FOOTBALL" -> Question.QuestionType.LAST16_WINNER_FOOTBALL
                "TOURNAMENT_WINNER_FOOTBALL" -> Question.QuestionType.TOURNAMENT_WINNER_FOOTBALL
                "SEMIS_WINNER_FOOTBALL" -> Question.QuestionType.SEMIS_WINNER_FOOTBALL
                "GROUP_WINNER_FOOTBALL" -> Question.QuestionType.GROUP_STAGE_WINNER
                "FIRST_TRY_SCORER_RUGBY_UNION" -> Question.QuestionType.FIRST_SCORER
                "MATCH_WINNER_RUGBY_LEAGUE" -> Question.QuestionType.MATCH_WINNER
                "FULL_TIME_FOOTBALL_OUTCOME" -> Question.QuestionType.FULL_TIME_RESULT
                "MATCH_WINNER_RUGBY_UNION" -> Question.QuestionType.MATCH_WINNER
                "GROUP_RUNNERUP_FOOTBALL" -> Question.QuestionType.GROUP_STAGE_RUNNER_UP
                "QUARTERS_WINNER_FOOTBALL" -> Question.QuestionType.QUARTERS_WINNER_FOOTBALL
                else -> Question.QuestionType.UNKNOWN
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SingleQuestion> = SingleQuestionCreator()
    }

    class SingleQuestionCreator : Parcelable.Creator<SingleQuestion> {
        override fun createFromParcel(parcel: Parcel): SingleQuestion {

            // Reads fields in writeToParcel order; for each team slot the flag int comes first,
            // and a Team record is read only when that flag is non-zero.
            return SingleQuestion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                Question.QuestionType.valueOf(parcel.readString()),
                if (parcel.readInt() != 0) {
                    Team.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    Team.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                (0 until parcel.readInt()).map { QuestionOption.CREATOR.createFromParcel(parcel) },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SingleQuestion?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one fan's answer to a question, built either from an AnswerNetworkModel through
 * fromNetworkModel or restored from a Parcel through CREATOR. writeToParcel writes four strings in
 * a fixed order and then has QuestionDetails append its own data. createFromParcel reads them back
 * in exactly that order, so the two methods must change together. Equality and hashing cover all
 * five fields, so two answers match only when every field, including the nested question details,
 * matches.
 */
package com.cysanix.fs.predictor.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.AnswerNetworkModel
import com.cysanix.fs.predictor.domain.question.QuestionDetails

class Answer(
    private val answerId: String,
    private val id: String,
    private val fanId: String,
    private val status: String,
    private val questionDetails: QuestionDetails
) : Parcelable {

    fun getAnswerId(): String {
        return answerId
    }

    fun getQuestionDetails(): QuestionDetails {
        return questionDetails
    }

    companion object {
        /**
         * Copies the four strings unchanged and converts the nested question details through
         * QuestionDetails' own mapper.
         */
        fun fromNetworkModel(networkModel: AnswerNetworkModel): Answer {
            return Answer(
                    networkModel.answerId,
                    networkModel.id,
                    networkModel.fanId,
                    networkModel.status,
                    QuestionDetails.fromNetworkModel(networkModel.questionDetails)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Answer> =
                object : Parcelable.Creator<Answer> {
                    override fun createFromParcel(parcel: Parcel): Answer {
                        // Reads answerId, id, fanId and status in the order writeToParcel wrote
                        // them, then hands the rest of the parcel to QuestionDetails; a null
                        // string here throws NullPointerException from the !! assertion.
                        return Answer(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            QuestionDetails.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Answer?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Answer) return false

        if (answerId != other.answerId) return false
        if (id != other.id) return false
        if (fanId != other.fanId) return false
        if (status != other.status) return false
        if (questionDetails != other.questionDetails) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field's hash, so for hashes a and b
        // the result is 31*a + b, and reordering fields changes the value.
        var result = answerId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + fanId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + questionDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "Answer(answerId=$answerId, id=$id, fanId=$fanId, status=$status, questionDetails=$questionDetails)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must mirror createFromParcel, and flags is passed on to QuestionDetails
     * unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answerId)
        parcel.writeString(id)
        parcel.writeString(fanId)
        parcel.writeString(status)
        questionDetails.writeToParcel(parcel, flags)
    }
}

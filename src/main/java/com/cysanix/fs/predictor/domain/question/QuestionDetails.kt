/*
 * Holds a question's sport, competition and round, built from its network model and carried
 * through a Parcel as three strings and an int.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.QuestionDetailsNetworkModel

data class QuestionDetails(val questionId: String, val sport: String, val competitionId: String, val round: Int):
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and QuestionDetailsCreator must read them back in
     * exactly this sequence or later values shift into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(questionId)
        out.writeString(sport)
        out.writeString(competitionId)
        out.writeInt(round)
    }

    companion object {
        /**
         * Copies the four network fields one to one, with no defaults applied.
         */
        fun fromNetworkModel(networkModel: QuestionDetailsNetworkModel) =
            QuestionDetails(networkModel.questionId, networkModel.sport, networkModel.competitionId, networkModel.round)

        @JvmField
        val CREATOR: Parcelable.Creator<QuestionDetails> = QuestionDetailsCreator()
    }

    class QuestionDetailsCreator : Parcelable.Creator<QuestionDetails> {
        override fun createFromParcel(parcel: Parcel): QuestionDetails {
            return QuestionDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuestionDetails?> {
            return arrayOfNulls(size)
        }
    }
}

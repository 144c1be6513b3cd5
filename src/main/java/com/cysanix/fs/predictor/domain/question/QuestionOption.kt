/*
 * Holds one selectable answer for a question: an id, a label, a display index and optional team,
 * position, name and shirt-number strings. It is built from its network model and passed through a
 * Parcel field by field.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.QuestionOptionNetworkModel

data class QuestionOption(
    val id: String,
    val label: String,
    val uiIndex: Int,
    val teamId: String?,
    val position: String?,
    val firstName: String?,
    val lastName: String?,
    val shirtNumber: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is seven strings with uiIndex as an int in third place; nullable strings are
     * written as they are, and createFromParcel must mirror this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeInt(uiIndex)
        out.writeString(teamId)
        out.writeString(position)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(shirtNumber)
    }

    companion object {
        /**
         * Field-for-field copy of the network model, so nullable fields stay null.
         */
        fun fromNetworkModel(networkModel: QuestionOptionNetworkModel) =
            QuestionOption(
                networkModel.id,
                networkModel.label,
                networkModel.uiIndex,
                networkModel.teamId,
                networkModel.position,
                networkModel.firstName,
                networkModel.lastName,
                networkModel.shirtNumber
            )

        @JvmField
        val CREATOR: Parcelable.Creator<QuestionOption> = QuestionOptionCreator()
    }

    class QuestionOptionCreator : Parcelable.Creator<QuestionOption> {
        /**
         * Reads in the order writeToParcel wrote: id, label, uiIndex, then the five optional
         * strings.
         */
        override fun createFromParcel(parcel: Parcel): QuestionOption {
            return QuestionOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuestionOption?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one poll option and parcels it as six values in a fixed order. Poll relies on that order
 * when it nests options inside its own parcel.
 */
package com.cysanix.elratec2.data.polls

import android.os.Parcel
import android.os.Parcelable

class PollOption(
    val id: String,
    val label: String? = null,
    val teamName: String? = null,
    val uiIndex: Int = 0,
    val imageURL: String? = null,
    val votes: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel. Poll reads options back through that creator, so a
     * mismatch shifts every later Poll field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(teamName)
        out.writeInt(uiIndex)
        out.writeString(imageURL)
        out.writeInt(votes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollOption> = object : Parcelable.Creator<PollOption> {
            override fun createFromParcel(inParcel: Parcel): PollOption {
                // id is the only required field, so a null there fails the !! assertion.
                return PollOption(
                    inParcel.readString()!!,
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readInt(),
                    inParcel.readString(),
                    inParcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PollOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Describes one leaderboard entry with a rank and optional name fields, copied from a network
 * model and flattened into a Parcel, while getDisplayName picks the label shown for it. The seven
 * fields are written and read in the same fixed order, with id and userType never null.
 */
package com.cysanix.fs.leaderboard.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardUserNetworkModel

data class LeaderboardUser(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val screenName: String?,
    val profilePicture: String?,
    val rank: Int,
    val userType: String
) : Parcelable {
    companion object {
        fun fromNetworkModel(networkModel: LeaderboardUserNetworkModel): LeaderboardUser {
            return LeaderboardUser(
                id = networkModel.id,
                firstName = networkModel.firstName,
                lastName = networkModel.lastName,
                screenName = networkModel.screenName,
                profilePicture = networkModel.profilePicture,
                rank = networkModel.rank,
                userType = networkModel.userType
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardUser> = object : Parcelable.Creator<LeaderboardUser> {
            override fun createFromParcel(parcel: Parcel) = LeaderboardUser(
                id = parcel.readString()!!,
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                screenName = parcel.readString(),
                profilePicture = parcel.readString(),
                rank = parcel.readInt(),
                userType = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<LeaderboardUser?> = arrayOfNulls(size)
        }
    }

    /**
     * Falls back in three steps: a non-empty screenName wins, then "first last" when both names
     * are non-empty, otherwise "User " plus the id. For example, screenName "", firstName "Ann",
     * lastName null and id "7" gives "User 7".
     */
    fun getDisplayName(): String {
        if (!this.screenName.isNullOrEmpty()) {
            return this.screenName
        }

        if (!this.firstName.isNullOrEmpty() && !this.lastName.isNullOrEmpty()) {
            return "$firstName $lastName"
        }

        return "User $id"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(screenName)
        out.writeString(profilePicture)
        out.writeInt(rank)
        out.writeString(userType)
    }
}

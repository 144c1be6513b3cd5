/*
 * Holds a list of leaderboard users plus a separate size count, built from a network model and
 * passed between Android components as a Parcelable. writeToParcel writes size, then the user
 * count, then each user in order, and CREATOR reads them back in that same order, so both sides
 * must change together.
 */
package com.cysanix.fs.leaderboard.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardNetworkModel

data class Leaderboard(
    val size: Int,
    val users: List<LeaderboardUser>
) : Parcelable {
    companion object {
        /**
         * Converts each network user through LeaderboardUser.fromNetworkModel, keeping the list
         * order.
         */
        fun fromNetworkModel(networkModel: LeaderboardNetworkModel): Leaderboard {
            return Leaderboard(
                size = networkModel.size,
                users = networkModel.users.map {
                    LeaderboardUser.fromNetworkModel(it)
                }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Leaderboard> = object : Parcelable.Creator<Leaderboard> {
            override fun createFromParcel(parcel: Parcel) = Leaderboard(
                size = parcel.readInt(),
                users = (0 until parcel.readInt()).map {
                    LeaderboardUser.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<Leaderboard?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(size)

        out.writeInt(users.size)
        users.forEach {
            it.writeToParcel(out, flags)
        }
    }
}

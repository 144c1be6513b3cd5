/*
 * Pairs one user with a whole leaderboard, created from an optional network model and sent through
 * a Parcel. The user's fields are written before the leaderboard's and read back in that order,
 * because a Parcel has no field names and only hands out values in sequence.
 */
package com.cysanix.fs.leaderboard.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel

data class LeaderboardRankings(val user: LeaderboardUser, val leaderboard: Leaderboard) :
    Parcelable {
    companion object {
        /**
         * A null network model yields null rather than throwing, so callers must handle a missing
         * ranking.
         */
        fun fromNetworkModel(model: LeaderboardRankingsNetworkModel?): LeaderboardRankings? {
            if (model == null) {
                return null
            }

            return LeaderboardRankings(
                user = LeaderboardUser.fromNetworkModel(model.user),
                leaderboard = Leaderboard.fromNetworkModel(model.leaderboard)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardRankings> =
            object : Parcelable.Creator<LeaderboardRankings> {
                override fun createFromParcel(parcel: Parcel) = LeaderboardRankings(
                    user = LeaderboardUser.CREATOR.createFromParcel(parcel),
                    leaderboard = Leaderboard.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<LeaderboardRankings?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        user.writeToParcel(out, flags)
        leaderboard.writeToParcel(out, flags)
    }
}

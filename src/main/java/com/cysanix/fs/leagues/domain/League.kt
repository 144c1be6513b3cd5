/*
 * Converts a network league model into a domain League that can be passed between Android
 * components as a Parcelable. fromNetworkModel copies id, name, pin and ownerId and converts the
 * rankings through LeaderboardRankings.fromNetworkModel. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order (id, name, pin, ownerId,
 * rankings), or values would land in the wrong properties.
 */
package com.cysanix.fs.leagues.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leagues.data.model.LeagueNetworkModel

data class League(
        val id: String,
        val name: String,
        val pin: String,
        val ownerId: String?,
        val rankings: LeaderboardRankings?
) : Parcelable {

        companion object {

                @JvmField
                val CREATOR = ParcelCreator()

                fun fromNetworkModel(networkModel: LeagueNetworkModel) =
                        League(
                                networkModel.id,
                                networkModel.name,
                                networkModel.pin,
                                networkModel.ownerId,
                                LeaderboardRankings.fromNetworkModel(networkModel.rankings)
                        )
        }

        class ParcelCreator : Parcelable.Creator<League> {

                override fun createFromParcel(parcel: Parcel): League {
                        with(parcel) {
                                return League(
                                        readString()!!,
                                        readString()!!,
                                        readString()!!,
                                        readString(),
                                        readParcelable(League::class.java.classLoader)
                                )
                        }
                }

                override fun newArray(size: Int): Array<League?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                        writeString(id)
                        writeString(name)
                        writeString(pin)
                        writeString(ownerId)
                        writeParcelable(rankings, flags)
                }
        }
}

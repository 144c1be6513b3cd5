/*
 * Holds one player's club, season, personal and position details plus optional stats, and can be
 * converted both by kotlinx.serialization and by Android's Parcel mechanism. writeToParcel writes
 * every field in a fixed order, and Creator.createFromParcel reads them back in exactly that order
 * to rebuild the object. The nullable positionId travels as a presence flag followed by the value.
 * CREATOR is exposed as a static field so Android can find it when unparcelling.
 */
package com.cysanix.rugby.rfl.data.match

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
open class Player(
    open var id: Int,

    open var playerId: String? = null,

    open var teamId: String? = null,

    open var seasonId: String? = null,

    open var competitionId: String? = null,

    open var onLoan: String? = null,

    open var firstName: String? = null,

    open var lastName: String? = null,

    open var name: String? = null,

    open var birthDate: String? = null,

    open var birthPlace: String? = null,

    open var nationality: String? = null,

    open var preferredFoot: String? = null,

    open var weight: String? = null,

    open var height: String? = null,

    open var positionId: Int? = null,

    open var position: String? = null,

    open var positionSide: String? = null,

    open var joinDate: String? = null,

    open var leaveDate: String? = null,

    open var newTeam: String? = null,

    open var country: String? = null,

    open var playerStats: PlayerStats? = null
) : Parcelable {

    /**
     * Builds the first initial, a period, a space, then the last name. For example, "Ann" and
     * "Lee" give "A. Lee". A null or empty first name gives just the last name, and a null last
     * name leaves "A. ".
     */
    fun getFirstInitialAndLastName(): String {
        return (firstName?.takeIf { it.isNotEmpty() }?.let { it.substring(0, 1) + ". " } ?: "") + (lastName ?: "")
    }

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or
     * reordering a field must change both places the same way or later fields come back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(playerId)
        parcel.writeString(teamId)
        parcel.writeString(seasonId)
        parcel.writeString(competitionId)
        parcel.writeString(onLoan)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(name)
        parcel.writeString(birthDate)
        parcel.writeString(birthPlace)
        parcel.writeString(nationality)
        parcel.writeString(preferredFoot)
        parcel.writeString(weight)
        parcel.writeString(height)
        // Presence flag (0 = null, 1 = value follows), read back the same way in Creator
        val positionId = this.positionId
        if (positionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positionId)
        }
        parcel.writeString(position)
        parcel.writeString(positionSide)
        parcel.writeString(joinDate)
        parcel.writeString(leaveDate)
        parcel.writeString(newTeam)
        parcel.writeString(country)
        // writeValue records the value's type along with it, so readValue below needs a class
        // loader to rebuild it.
        parcel.writeValue(playerStats)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player {
            // Arguments are positional in writeToParcel's order. The positionId argument reads the
            // flag first and reads a second int only when the flag is not 0.
            return Player(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Player::class.java.classLoader) as PlayerStats?
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<Player?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Player> = Creator()
    }
}

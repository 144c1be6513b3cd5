/*
 * Represents a team by id and name, built from an optional TeamNetworkModel or restored from a
 * Parcel. writeToParcel writes id then name, and createFromParcel reads them in the same order, so
 * both must stay in step. Equality and hashing use both fields.
 */
package com.cysanix.fs.predictor.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.TeamNetworkModel

class Team(val id: String, private val name: String) : Parcelable {

    fun getName(): String {
        return name
    }

    companion object {
        /**
         * A null model yields null, so callers must handle a missing team.
         */
        fun fromNetworkModel(model: TeamNetworkModel?): Team? {
            return model?.let { Team(it.id, it.name) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Team> {
            override fun createFromParcel(parcel: Parcel): Team {
                // A null string in the parcel throws NullPointerException from the !! assertion.
                return Team(
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Team?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Team) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // For an id hash a and a name hash b, the result is 31*a + b.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Team(id=$id, name=$name)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }
}

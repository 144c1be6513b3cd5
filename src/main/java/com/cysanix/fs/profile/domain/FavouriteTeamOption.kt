/*
 * Holds one selectable favourite team and lets it be passed through Android Parcels. The private
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and the
 * framework reaches that constructor through CREATOR. The from method turns a network model into
 * an option, or returns null when a required value is missing. EMPTY supplies a placeholder option
 * with id -1.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.profile.data.model.FavouriteTeamNetworkModel

data class FavouriteTeamOption(val id: Int,
                               val name: String,
                               val nickName: String?,
                               val optaId: String,
                               val rugbyVizId: String?,
                               val selected: Boolean,
                               val compId: String?,
                               val rugbyVizCompId: String?,
                               val hidden: Boolean,
                               val crestUrl: String?): Parcelable {

    /**
     * Reads must follow writeToParcel's order field for field. name and optaId use !! because
     * their types are non-null, and booleans come back from ints, where any nonzero value means
     * true.
     */
    private constructor(source: Parcel) : this(
        id = source.readInt(),
        name = source.readString()!!,
        nickName = source.readString(),
        optaId = source.readString()!!,
        rugbyVizId = source.readString(),
        selected = source.readInt() != 0,
        compId = source.readString(),
        rugbyVizCompId = source.readString(),
        hidden = source.readInt() != 0,
        crestUrl = source.readString()
    )

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(nickName)
        writeString(optaId)
        writeString(rugbyVizId)
        // True is stored as 1 and false as 0, which matches the != 0 test in the Parcel
        // constructor.
        writeInt((if (selected) 1 else 0))
        writeString(compId)
        writeString(rugbyVizCompId)
        writeInt((if (hidden) 1 else 0))
        writeString(crestUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavouriteTeamOption> = object : Parcelable.Creator<FavouriteTeamOption> {
            override fun createFromParcel(source: Parcel): FavouriteTeamOption = FavouriteTeamOption(source)
            override fun newArray(size: Int): Array<FavouriteTeamOption?> = arrayOfNulls(size)
        }

        /**
         * Placeholder option: neither selected nor hidden, with blank strings and no crest; from
         * never returns it.
         */
        val EMPTY: FavouriteTeamOption = FavouriteTeamOption(-1, "", "", "",
                "", false, "", "", false, null)

        internal fun from(model: FavouriteTeamNetworkModel): FavouriteTeamOption? {
            // The three values that need to be non-null in the constructor are checked first. For
            // example, a model with an id and a value but no metadata yields null instead of
            // throwing.
            return if (model.id != null && model.value != null && model.metadata?.optaId != null) {
                // hidden defaults to false when metadata leaves it out. The !! on optaId relies on
                // the check just above.
                FavouriteTeamOption(model.id, model.value,
                        model.metadata?.nickName, model.metadata?.optaId!!,
                        model.metadata?.rugbyVizId, model.selected,
                        model.metadata?.compId, model.metadata?.rugbyVizCompId,
                        model.metadata?.hidden ?: false, model.metadata?.crestUrl)
            } else {
                null
            }
        }
    }
}

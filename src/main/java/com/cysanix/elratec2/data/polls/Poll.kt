/*
 * Holds one poll and its options, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens every field in a fixed order, nesting each PollOption after a count, and
 * CREATOR rebuilds the poll by reading the same sequence back. The two date getters parse the
 * stored strings on each access.
 */
package com.cysanix.elratec2.data.polls

import android.os.Parcel
import android.os.Parcelable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Poll(
    val label: String? = null,
    val sourceId: String? = null,
    val sport: String? = null,
    val active: Boolean = false,
    val imageURL: String? = null,
    val votes: Int = 0,
    val validFrom: String? = null,
    val validTo: String? = null,
    var options: List<PollOption> = emptyList(),
    val id: String,
    val type: String,
    val videoId: String? = null,
    val videoType: String? = null,
    val primaryMessage: String? = null,
    val secondaryMessage: String? = null,
    val sponsorImageURL: String? = null,
    val sponsorURL: String? = null,
    val bannerImageURL: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parses validFrom with a new formatter on every access: year-month-day, 'T', time with
     * milliseconds and a literal Z, read in GMT. Text whose start does not match throws
     * ParseException.
     */
    val validFromDate: Date
        get() {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("GMT")
            return format.parse(validFrom)
        }

    /**
     * Same parsing as validFromDate, applied to validTo.
     */
    val validToDate: Date
        get() {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("GMT")
            return format.parse(validTo)
        }

    /**
     * The write order must match the read order in CREATOR exactly, so adding or moving a field
     * means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(sourceId)
        out.writeString(sport)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (active) 1 else 0)
        out.writeString(imageURL)
        out.writeInt(votes)
        out.writeString(validFrom)
        out.writeString(validTo)
        // The count goes first so the reader knows how many options follow. Each option writes its
        // own six values inline, so 2 options put the count 2 and then 12 values before id.
        out.writeInt(options.size)
        for (pollOption in options) {
            pollOption.writeToParcel(out, flags)
        }
        out.writeString(id)
        out.writeString(type)
        out.writeString(videoId)
        out.writeString(videoType)
        out.writeString(primaryMessage)
        out.writeString(secondaryMessage)
        out.writeString(sponsorImageURL)
        out.writeString(sponsorURL)
        out.writeString(bannerImageURL)
    }

    companion object {
        const val TYPE_AWAY_TEAM_MOTM = "AWAY_TEAM_MOTM"
        const val TYPE_HOME_TEAM_MOTM = "HOME_TEAM_MOTM"
        const val TYPE_MANUAL = "MANUAL"
        const val TYPE_MANUAL_MOTM = "MANUAL_MOTM"
        const val TYPE_MOTM = "MOTM"
        @JvmField
        val CREATOR: Parcelable.Creator<Poll> = object : Parcelable.Creator<Poll> {
            override fun createFromParcel(inParcel: Parcel): Poll {
                // Arguments are positional and follow the write order. id and type use !!, so a
                // parcel holding null in either place fails here.
                return Poll(
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readInt() != 0,
                    inParcel.readString(),
                    inParcel.readInt(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readInt().let { size ->
                        ArrayList<PollOption>(size).apply {
                            for (i in 0 until size) {
                                add(PollOption.CREATOR.createFromParcel(inParcel))
                            }
                        }
                    },
                    inParcel.readString()!!,
                    inParcel.readString()!!,
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Poll?> {
                return arrayOfNulls(size)
            }
        }
    }
}

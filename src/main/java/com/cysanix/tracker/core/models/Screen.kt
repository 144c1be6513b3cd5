/*
 * Holds a screen's name, optional content id and description, and a start time that defaults to
 * the wall-clock milliseconds at construction, and writes these into and reads them back from an
 * Android Parcel.
 */
package com.cysanix.tracker.core.models

import android.os.Parcel
import android.os.Parcelable

open class Screen(
    val name: String,
    val contentId: String? = null,
    val contentDescription: String? = null,
    val startTime: Long = System.currentTimeMillis()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(contentId)
        writeString(contentDescription)
        writeLong(startTime)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Screen> {
            // Reads fields in the same order writeToParcel wrote them, so both must change
            // together; a null name makes the !! throw.
            override fun createFromParcel(inParcel: Parcel) = Screen(
                inParcel.readString()!!,
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readLong()
            )
            override fun newArray(size: Int) = arrayOfNulls<Screen>(size)
        }
    }
}

/*
 * Holds a user's editable profile details and passes them through Android Parcels. The private
 * Parcel constructor reads values positionally, so its order has to match both writeToParcel and
 * the primary constructor's parameter list. The from method copies a network model field by field.
 * readableName builds a display name from the first and last names.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.profile.data.model.UserProfileNetworkModel

data class UserProfile(
        var id: Int,
        var email: String,
        var firstName: String? = null,
        var lastName: String? = null,
        var otherNames: String? = null,
        var screenName: String? = null,
        var profilePictureUrl: String? = null,
        var dob: String? = null,
        var gender: String? = null,
        var address1: String? = null,
        var address2: String? = null,
        var town: String? = null,
        var region: String? = null,
        var country: String? = null,
        var postcode: String? = null,
        var contactNumber: String? = null) : Parcelable {

    /**
     * Arguments are positional, so each read lands in the parameter at the same position. Moving a
     * field in the class, or in writeToParcel, without matching this list shifts every later
     * value. email is read with !! because it is non-null.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString())

    /**
     * Missing parts become empty before trimming. For example, "Ann" with no last name gives "Ann
     * " and then "Ann", and two null names give an empty string.
     */
    val readableName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim()

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Write order: id, email, then the fourteen optional strings in their declaration order. This
     * is the sequence the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(email)
        writeString(firstName)
        writeString(lastName)
        writeString(otherNames)
        writeString(screenName)
        writeString(profilePictureUrl)
        writeString(dob)
        writeString(gender)
        writeString(address1)
        writeString(address2)
        writeString(town)
        writeString(region)
        writeString(country)
        writeString(postcode)
        writeString(contactNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(source: Parcel): UserProfile = UserProfile(source)
            override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
        }

        /**
         * profilePicture maps to profilePictureUrl and birthDate maps to dob. Every other field
         * keeps its name and its position.
         */
        internal fun from(networkModel: UserProfileNetworkModel): UserProfile {
            return UserProfile(networkModel.id,
                    networkModel.email,
                    networkModel.firstName,
                    networkModel.lastName,
                    networkModel.otherNames,
                    networkModel.screenName,
                    networkModel.profilePicture,
                    networkModel.birthDate,
                    networkModel.gender,
                    networkModel.address1,
                    networkModel.address2,
                    networkModel.town,
                    networkModel.region,
                    networkModel.country,
                    networkModel.postcode,
                    networkModel.contactNumber)
        }
    }
}

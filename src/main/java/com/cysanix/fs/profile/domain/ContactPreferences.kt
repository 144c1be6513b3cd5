/*
 * Parcelable pair of contact flags whose from mapper turns missing network values into false.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcelable

import com.cysanix.fs.profile.data.model.ContactPreferencesNetworkModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactPreferences(
    val email: Boolean,
    val set: Boolean = false,
) : Parcelable {
    companion object {
        /**
         * For example, a network model with email null and set true maps to email false and set
         * true.
         */
        internal fun from(networkModel: ContactPreferencesNetworkModel): ContactPreferences {
            return ContactPreferences(
                email = networkModel.email ?: false,
                set = networkModel.set ?: false,
            )
        }
    }
}

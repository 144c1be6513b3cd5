/*
 * Parcelable domain copy of a client's contact preferences, so it can travel in Android bundles
 * and intents. It is built by from, which copies each network field one to one and converts the
 * nested preferences through ContactPreferences.from.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcelable

import com.cysanix.fs.profile.data.model.ClientContactPreferencesNetworkModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientContactPreferences(
    val name: String,
    val client: String,
    val privacyPolicy: String? = null,
    val text: String? = null,
    val preferences: ContactPreferences,
    val key: String? = null,
) : Parcelable {
    companion object {
        /**
         * Nullable fields stay null here; only the nested preferences get defaults, via
         * ContactPreferences.from.
         */
        internal fun from(networkModel: ClientContactPreferencesNetworkModel): ClientContactPreferences {
            return ClientContactPreferences(
                name = networkModel.name,
                client = networkModel.client,
                privacyPolicy = networkModel.privacyPolicy,
                text = networkModel.text,
                preferences = ContactPreferences.from(networkModel.preferences),
                key = networkModel.key,
            )
        }
    }
}

/*
 * Bundles the settings for notification tags, including credentials and a suspend token callback
 * that may return null.
 */
package app.notifications.tags

import android.app.Application

data class NotificationTagsConfig(
    val application: Application,
    val isStaging: Boolean,
    val baseUrl: String,
    val clientId: String,
    val credentials: NotificationTagsCredentials,
    val authTokenHandler: suspend () -> String?
)

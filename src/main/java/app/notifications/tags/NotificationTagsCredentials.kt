/*
 * Holds the values the interceptor sends as headers; app defaults to "android".
 */
package app.notifications.tags

data class NotificationTagsCredentials(
    val apiKey: String,
    val realm: String,
    val app: String = "android"
)

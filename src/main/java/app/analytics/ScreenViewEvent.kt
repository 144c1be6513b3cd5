/*
 * One finished screen visit, with its start time and duration in milliseconds.
 */
package app.analytics

data class ScreenViewEvent(val screenName: String, val contentDescription: String?, val startTime: Long, val duration: Long) : AnalyticsEvent()

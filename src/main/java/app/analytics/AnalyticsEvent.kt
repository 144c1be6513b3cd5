/*
 * Declares the sealed root type for all analytics events.
 */
package app.analytics

sealed class AnalyticsEvent

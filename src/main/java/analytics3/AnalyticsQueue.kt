/*
 * Keeps an AnalyticsDataSource passed in at construction and declares no body or behaviour of its
 * own.
 */
package analytics3

import analyticsdata.AnalyticsDataSource

internal class AnalyticsQueue(
    private val analyticsDataSource: AnalyticsDataSource
)

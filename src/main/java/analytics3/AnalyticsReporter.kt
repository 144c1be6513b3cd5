package analytics3

import analytics.AnalyticsConfig
import analyticsdata.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.Event

/**
 * Every send asks AnalyticsConfig for the token again, and a single event goes out as a
 * one-element batch.
 */
class AnalyticsReporter(
    private val analyticsDataSource: AnalyticsDataSource
) {

    suspend fun sendEvent(event: Event) {
        analyticsDataSource.sendEvents(AnalyticsConfig.clientId, AnalyticsConfig.load(), events = listOf(event))
    }

    suspend fun sendEvents(events: List<Event>) {
        analyticsDataSource.sendEvents(AnalyticsConfig.clientId, AnalyticsConfig.load(), events = events)
    }
}

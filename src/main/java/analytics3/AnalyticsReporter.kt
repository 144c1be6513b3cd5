package analytics3

import analyticsconfig.AnalyticsConfig
import analyticsdata.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.Event

/**
 * Every send reloads the session id from AnalyticsConfig, and a single event goes out as a
 * one-element batch.
 */
internal class AnalyticsReporter(
    private val analyticsDataSource: AnalyticsDataSource
) {

    suspend fun sendEvent(event: Event) {
        analyticsDataSource.send(sessionId = AnalyticsConfig.load(), events = listOf(event))
    }

    suspend fun sendEvents(events: List<Event>) {
        analyticsDataSource.send(sessionId = AnalyticsConfig.load(), events = events)
    }
}

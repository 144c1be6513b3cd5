package analyticsdata

import com.cysanix.analytics.core.domain.models.Event

/**
 * Where analytics events go: analytics2.AnalyticsEventSender posts them to the analytics service
 * of the client, with the caller's token.
 */
interface AnalyticsDataSource {
    suspend fun sendEvents(clientId: String, authToken: String, events: List<Event>)
}

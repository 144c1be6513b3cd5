/*
 * Converts domain events to API events and posts them as one ApiEvents batch per call through
 * AnalyticsService. The mapping runs on the IO dispatcher, and the send runs on the default
 * dispatcher nested inside it.
 */
package analytics2

import analyticsdata.AnalyticsDataSource
import analytics.mapper.ApiEventMapper.toApiEvent
import app.util2.DispatcherProvider
import com.cysanix.analytics.core.data.AnalyticsService
import com.cysanix.analytics.core.data.models.ApiEvents
import com.cysanix.analytics.core.domain.models.Event
import kotlinx.coroutines.withContext

class AnalyticsEventSender(
    private val service: AnalyticsService,
    private val dispatchers: DispatcherProvider,
) : AnalyticsDataSource {

    override suspend fun sendEvents(clientId: String, authToken: String, events: List<Event>) {
        withContext(dispatchers.io()) {
            // An empty list still reaches the service, as an empty batch.
            val apiEvents = events.map { it.toApiEvent() }
            withContext(dispatchers.default()) {
                // The service takes the token before clientId, the reverse of this method's
                // parameters.
                service.sendEvent(authToken, clientId, ApiEvents(events = apiEvents))
            }
        }
    }
}

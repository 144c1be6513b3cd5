package analytics2

import analytics.data.AnalyticsDataSource
import analytics.mapper.ApiEventMapper
import app.util2.DispatcherProvider
import com.cysanix.analytics.core.data.AnalyticsService
import com.cysanix.analytics.core.data.models.ApiEvents
import com.cysanix.analytics.core.domain.models.Event
import kotlinx.coroutines.withContext

class AnalyticsEventSender(
    private val service: AnalyticsService,
    private val dispatchers: DispatcherProvider,
) : AnalyticsDataSource {

    /**
     * An empty list still produces one request, carrying an empty events list.
     */
    override suspend fun sendEvents(clientId: String, liveBlogId: String, events: List<Event>) {
        withContext(dispatchers.io()) {
            val apiEvents = events.map(ApiEventMapper::toApiEvent)
            withContext(dispatchers.default()) {
                // The service takes liveBlogId before clientId, the reverse of this method's
                // parameters; both are Strings, so a swap still compiles.
                service.sendEvent(liveBlogId, clientId, ApiEvents(events = apiEvents))
            }
        }
    }
}

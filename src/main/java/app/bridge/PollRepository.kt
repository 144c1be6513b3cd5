/*
 * Fetches a page of polls of one type for a client on the IO dispatcher. The locale and fallback
 * languages default to the values held by Bridge.
 */
package app.bridge

import com.cysanix.bridge.core.domain.models.BridgePollType
import bridge.Bridge
import datasource.BridgeDataSource
import java.util.Locale
import kotlinx.coroutines.withContext
import app.util2.DispatcherProvider

class PollRepository(
    private val dataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider,
) {
    suspend fun fetchPolls(
        clientId: String,
        type: BridgePollType,
        offset: Int? = null,
        limit: Int? = null,
        locale: Locale? = Bridge.locale,
        languages: List<Locale> = Bridge.fallbackLanguages,
    ) = withContext(dispatchers.io) {
        val authToken = runCatching { Bridge.fetchAuthToken() }.getOrNull()
        // Offset and limit are passed through as given, so nulls leave paging to the data source.
        dataSource.getPolls(
            clientId,
            authToken,
            null,
            null,
            type,
            offset,
            limit,
            locale,
            languages,
        )
    }
}

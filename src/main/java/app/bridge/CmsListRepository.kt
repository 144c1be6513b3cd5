/*
 * Loads articles from a CMS feed on the IO dispatcher, using siteId as the feed id and a
 * best-effort auth token.
 */
package app.bridge

import app.util2.DispatcherProvider
import bridge.Bridge
import datasource.BridgeDataSource
import kotlinx.coroutines.withContext

/**
 * Holds reference to BridgeDataSource and its functions as suspended
 */
class CmsListRepository(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider
) {

    suspend fun loadCmsList(
        siteId: String,
        offset: Int? = null,
        limit: Int? = null
    ) = withContext(dispatchers.io) {
        // Null offset and limit reach the data source unchanged as null page and size.
        bridgeDataSource.getCmsArticlesFromFeed(
            feedId = siteId,
            authToken = kotlin.runCatching {
                Bridge.fetchAuthToken()
            }.getOrNull(),
            page = offset,
            size = limit
        )
    }
}

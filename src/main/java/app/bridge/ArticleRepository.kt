/*
 * Loads one CMS article on the IO dispatcher by passing the ids, a best-effort auth token and the
 * preview and published flags to BridgeDataSource.getCmsArticle.
 */
package app.bridge

import app.util2.DispatcherProvider
import bridge.Bridge
import datasource.BridgeDataSource
import kotlinx.coroutines.withContext

/**
 * Holds reference to BridgeDataSource and its functions as suspended
 */
class ArticleRepository(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider
) {

    suspend fun loadArticle(
        articleId: String,
        siteId: String,
        preview: Boolean = false,
        published: Boolean = true
    ) = withContext(dispatchers.io) {
        // The arguments are positional, with siteId first and articleId second, which is the
        // reverse of this method's own parameter order.
        bridgeDataSource.getCmsArticle(
            siteId,
            articleId,
            kotlin.runCatching {
                // If the token fetch throws, the exception is swallowed and null is sent as the
                // token.
                Bridge.fetchAuthToken()
            }.getOrNull(),
            preview, published
        )
    }
}

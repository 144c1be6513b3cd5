/*
 * Fetches one page of CMS articles for a section on the IO dispatcher. It forwards paging, locale
 * and fallback languages to BridgeDataSource.getCmsArticles along with a best-effort auth token.
 */
package app.bridge

import app.util2.DispatcherProvider
import bridge.Bridge
import datasource.BridgeDataSource
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds reference to BridgeDataSource and its functions as suspended
 */
class ArticlesRepository(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider
) {

    /**
     * The locale and languages defaults are read from Bridge on every call, so they follow its
     * current values.
     */
    suspend fun loadArticles(
        siteId: String,
        sectionId: String,
        offset: Int = 0,
        limit: Int = 50,
        locale: Locale? = Bridge.locale,
        languages: List<Locale> = Bridge.fallbackLanguages,
        categoryIds: List<String>? = null
    ) = withContext(dispatchers.io) {
        // A non-null categoryIds replaces sectionId as a comma-joined string, e.g. ["a","b"]
        // becomes "a,b", and an empty list gives "" rather than sectionId. The offset is passed
        // unchanged as page.
        bridgeDataSource.getCmsArticles(
            clientId = siteId,
            authToken = kotlin.runCatching {
                // A throwing token fetch yields null instead of failing the load.
                Bridge.fetchAuthToken()
            }.getOrNull(),
            categoryId = categoryIds?.joinToString(",") ?: sectionId,
            language = locale,
            fallbackLanguages = languages,
            size = limit,
            page = offset
        )
    }
}

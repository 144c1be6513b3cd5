/*
 * Fetches a page of CMS articles selected by a LinkedIdsParam on the IO dispatcher. It calls the
 * same getCmsArticles as ArticlesRepository, but with linkedIds set, and passes a best-effort auth
 * token.
 */
package app.bridge

import app.util2.DispatcherProvider
import bridge.Bridge
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import datasource.BridgeDataSource
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds reference to BridgeDataSource and its functions as suspended
 */
class LinkedArticlesRepository(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider
) {

    suspend fun loadArticles(
        siteId: String,
        param: LinkedIdsParam,
        offset: Int = 0,
        limit: Int = 50,
        locale: Locale? = Bridge.locale,
        languages: List<Locale> = Bridge.fallbackLanguages,
        featuredOnly: Boolean = false,
        categoryIds: List<String>? = null
    ) = withContext(dispatchers.io) {
        // There is no section fallback here: when categoryIds is null, categoryId is null too, so
        // the selection comes from linkedIds alone. Otherwise the ids are comma-joined, e.g.
        // ["a","b"] becomes "a,b".
        bridgeDataSource.getCmsArticles(
            clientId = siteId,
            authToken = kotlin.runCatching {
                // A failed token fetch becomes a null token.
                Bridge.fetchAuthToken()
            }.getOrNull(),
            linkedIds = param,
            categoryId = categoryIds?.joinToString(","),
            language = locale,
            fallbackLanguages = languages,
            size = limit,
            page = offset
        )
    }
}

/*
 * Loads one poll block by id on the IO dispatcher. The locale and fallback languages default to
 * the values held by Bridge.
 */
package app.bridge

import bridge.Bridge
import datasource.BridgeDataSource
import java.util.Locale
import kotlinx.coroutines.withContext
import app.util2.DispatcherProvider

class PollBlockRepository(
    private val dataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider,
) {
    suspend fun fetchPollBlock(
        id: String,
        locale: Locale? = Bridge.locale,
        languages: List<Locale> = Bridge.fallbackLanguages,
    ) = withContext(dispatchers.io) {
        // A failed token fetch becomes null, so the request is still sent without a token.
        val authToken = runCatching { Bridge.fetchAuthToken() }.getOrNull()
        dataSource.getPollBlock(
            pollId = id,
            authToken = authToken,
            language = locale,
            fallbackLanguages = languages,
        )
    }
}

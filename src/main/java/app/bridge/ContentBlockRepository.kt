/*
 * Loads a single content block by id on the IO dispatcher, sending an auth token when one can be
 * obtained.
 */
package app.bridge

import com.cysanix.bridge.core.domain.models.ContentBlock
import bridge.Bridge
import datasource.BridgeDataSource
import java.util.Locale
import kotlinx.coroutines.withContext
import app.util2.DispatcherProvider

class ContentBlockRepository(
    private val dataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider,
) {
    suspend fun fetchContentBlock(
        clientId: String,
        blockId: String,
        locale: Locale? = Bridge.locale,
    ): ContentBlock? = withContext(dispatchers.io) {
        val authToken = runCatching { Bridge.fetchAuthToken() }.getOrNull()
        // Only the first entry of the returned list is kept, so an empty list gives null.
        dataSource.getPCBs(
            clientId,
            blockId,
            null,
            null,
            null,
            authToken,
            locale,
        ).firstOrNull()
    }
}

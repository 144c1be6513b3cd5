/*
 * Loads a form block on the IO dispatcher by forwarding siteId as clientId and formId to
 * BridgeDataSource.getFormBlock. Unlike the article repositories, it fetches no auth token.
 */
package app.bridge

import app.util2.DispatcherProvider
import datasource.BridgeDataSource
import kotlinx.coroutines.withContext

/**
 * Holds reference to BridgeDataSource and its functions as suspended
 */
class FormRepository(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider
) {

    suspend fun loadForm(
        siteId: String,
        formId: String
    ) = withContext(dispatchers.io) {
        bridgeDataSource.getFormBlock(
            clientId = siteId,
            formId = formId
        )
    }
}

/*
 * Exposes one token of one name as a cold Flow. Each collection subscribes to the DataStore
 * preferences flow and passes every snapshot through a TokenMapCollector, so a value is emitted
 * even when only other keys changed.
 */
package app.auth

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TokenFlow(
    private val flow: Flow<Preferences>,
    private val repository: DataStoreTokenRepository,
    private val name: String,
    private val tokenType: TokenType
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(
            TokenMapCollector(
                collector = collector,
                repository = repository,
                name = name,
                tokenType = tokenType
            )
        )
    }
}

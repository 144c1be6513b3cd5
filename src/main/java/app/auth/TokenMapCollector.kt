/*
 * Adapts a preferences collector into a token collector by looking up the key from
 * repository.tokenKey in each snapshot it receives.
 */
package app.auth

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the stored value of one token.
internal class TokenMapCollector(
    private val collector: FlowCollector<String?>,
    private val repository: DataStoreTokenRepository,
    private val name: String,
    private val tokenType: TokenType
) : FlowCollector<Preferences> {
    /**
     * Emits null when the key is missing, so observers see a removal by clearToken or a write with
     * a null refresh token.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value = value[stringPreferencesKey(repository.tokenKey(name, tokenType))]
        )
    }
}

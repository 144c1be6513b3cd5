/*
 * Persists auth and refresh tokens for each name as string entries in a Preferences DataStore,
 * using keys built by tokenKey. The suspending reads and writes switch to the io dispatcher.
 * Writes go through store.edit, so both tokens of a name change in one transaction. observeToken
 * instead wraps store.data in a TokenFlow that maps each snapshot to one token.
 */
package app.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util2.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class DataStoreTokenRepository(
    private val store: DataStore<Preferences>,
    private val dispatchers: DispatcherProvider
) : TokenStore {
    /**
     * Removes both the auth and refresh entries for the name in one edit; keys that were never
     * stored are simply left absent.
     */
    override suspend fun clearToken(name: String) {
        withContext(dispatchers.io) {
            removeKeys(
                stringPreferencesKey(tokenKey(name, TokenType.AUTH_TOKEN)),
                stringPreferencesKey(tokenKey(name, TokenType.REFRESH_TOKEN))
            )
        }
    }

    override suspend fun readToken(name: String, tokenType: TokenType): String? =
        withContext(dispatchers.io) {
            // Reads only the current snapshot through first(), so later changes are not seen;
            // returns null when the key is absent.
            val key = stringPreferencesKey(tokenKey(name, tokenType))
            store.data.first()[key]
        }

    /**
     * Returns a [Flow] for the [store] where only token values for [name] are returned.
     */
    override fun observeToken(name: String, tokenType: TokenType): Flow<String?> = TokenFlow(
        flow = store.data,
        repository = this,
        name = name,
        tokenType = tokenType
    )

    /**
     * Joins the name and the enum name with an underscore, so name "main" with AUTH_TOKEN gives
     * "main_AUTH_TOKEN"; TokenMapCollector calls this too, so every read, write and observer finds
     * the same key.
     */
    fun tokenKey(name: String, tokenType: TokenType): String =
        listOf(name, tokenType.name).joinToString("_")

    /**
     * A null refreshToken deletes any stored refresh token rather than keeping the old one.
     */
    override suspend fun updateCredentials(name: String, authToken: String, refreshToken: String?) {
        withContext(dispatchers.io) {
            writeTokens(
                authKey = stringPreferencesKey(tokenKey(name, TokenType.AUTH_TOKEN)),
                authToken = authToken,
                refreshKey = stringPreferencesKey(tokenKey(name, TokenType.REFRESH_TOKEN)),
                refreshToken = refreshToken
            )
        }
    }

    suspend fun writeTokens(
        authKey: Preferences.Key<String>,
        authToken: String?,
        refreshKey: Preferences.Key<String>,
        refreshToken: String?
    ) {
        store.edit {
            it.putOrRemove(authKey, authToken)
            it.putOrRemove(refreshKey, refreshToken)
        }
    }

    suspend fun removeKeys(authKey: Preferences.Key<String>, refreshKey: Preferences.Key<String>) {
        store.edit { prefs ->
            prefs.remove(authKey)
            prefs.remove(refreshKey)
        }
    }

    /**
     * Null means delete, which lets one edit set one token and clear the other.
     */
    fun MutablePreferences.putOrRemove(key: Preferences.Key<String>, value: String?) {
        if (value == null) {
            remove(key)
        } else {
            set(key, value)
        }
    }
}

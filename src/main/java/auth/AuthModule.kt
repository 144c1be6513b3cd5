package auth

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import app.auth.DataStoreTokenRepository
import app.auth.TokenStore
import app.util2.DispatcherProvider
import java.util.concurrent.ConcurrentHashMap

private val Context.authTokens by preferencesDataStore("auth_tokens")

/**
 * The registry of the app's sign-in providers, each under its key, and the store their tokens are
 * kept in. A provider's factory registers what it builds (ElratecAuthProvider.create).
 */
object AuthModule {

    @get:JvmName("providersMap")
    val providers: MutableMap<String, AuthProvider> = ConcurrentHashMap()

    fun providers(): MutableMap<String, AuthProvider> = providers

    private lateinit var store: TokenStore

    /** Reading it before initialize throws UninitializedPropertyAccessException. */
    @get:JvmName("tokenStoreProperty")
    val tokenStore: TokenStore get() = store

    fun tokenStore(): TokenStore = store

    /**
     * Sets up the token store, kept in the app's DataStore; later calls keep the first one.
     */
    @Synchronized
    fun initialize(context: Context, dispatchers: DispatcherProvider) {
        if (!::store.isInitialized) {
            store = DataStoreTokenRepository(context.applicationContext.authTokens, dispatchers)
        }
    }
}

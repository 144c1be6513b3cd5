/*
 * Builds and caches the profile networking objects on first use. configure must run before any of
 * them is read, because baseUrl and dispatchers are unset until then and reading them throws. Each
 * lazy value is built once from the settings of its first access, so a later configure call
 * changes the fields but not services already created. ProfileRepository combines the Retrofit
 * ProfileService with the auth provider taken from AuthModule, and getProfileDataSource hands it
 * out.
 */
package profile.di

import app.util2.DispatcherProvider
import auth.AuthModule
import auth.AuthProviderKeys.EMAIL as FallbackAuthProviderKey
import auth.MissingAuthProviderException
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.fs2.auth.ElratecAuthProviderKey
import com.cysanix.fs2.profile.core.data.ClientPreferencesRepository
import com.cysanix.fs2.profile.core.data.ClientPreferencesService
import com.cysanix.fs2.profile.core.data.ProfileRepository
import com.cysanix.fs2.profile.core.data.ProfileService
import com.cysanix.fs2.profile.core.domain.ProfileDataSource
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import kotlin.properties.Delegates

object ProfileModule {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before configure sets it.
     */
    private var baseUrl: String by Delegates.notNull()
    /**
     * Only configure writes this; other code in the module can read it.
     */
    internal var clientId: String by Delegates.notNull()
        private set

    /**
     * Stored by configure; as a lateinit it has no value before that call.
     */
    private lateinit var authTokenHandler: (String) -> Unit

    /**
     * Read by the preferences repository, so building that repository before configure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dispatchers: DispatcherProvider

    /**
     * The Elratec provider wins, then the fallback. If neither is a ElratecAuthProvider this
     * throws, and the next access tries again.
     */
    private val elratecAuthProvider: ElratecAuthProvider by lazy {
        (AuthModule.providers()[ElratecAuthProviderKey]
            ?: AuthModule.providers()[FallbackAuthProviderKey]) as? ElratecAuthProvider
            ?: throw MissingAuthProviderException
    }

    /**
     * Uses the base URL current at first access.
     */
    private val clientPreferencesService: ClientPreferencesService by lazy {
        buildClientPreferencesService(baseUrl)
    }

    /**
     * Building this also builds the preferences service and needs dispatchers to be set.
     */
    private val clientPreferencesRepository: ClientPreferencesRepository by lazy {
        createClientPreferencesRepository(clientPreferencesService, dispatchers)
    }

    private val profileService: ProfileService by lazy {
        val url = baseUrl
        // No extra interceptors: the shared client is used as it is
        val interceptors = emptyList<Interceptor>()
        // With interceptors, newBuilder derives a client that shares the default client's settings
        // and connection pool, and leaves the shared client unchanged.
        val client: OkHttpClient = if (interceptors.isNotEmpty()) {
            val builder = NetworkClientHolder.defaultClient.newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            NetworkClientHolder.defaultClient
        }
        // Retrofit needs a base URL ending in a slash, which both URLs from configure have; the
        // RxJava2 adapter lets service methods return Rx types.
        Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(NetworkClientHolder.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ProfileService::class.java)
    }

    /**
     * The JVM name keeps this getter from clashing with the explicit getProfileDataSource
     * function, which would otherwise have the same signature.
     */
    @get:JvmName("profileDataSourceProperty")
    private val profileDataSource: ProfileDataSource by lazy {
        // The first access also resolves the auth provider and builds the service, so a missing
        // provider fails here.
        ProfileRepository(elratecAuthProvider, profileService)
    }

    fun getProfileDataSource(): ProfileDataSource {
        return profileDataSource
    }

    /**
     * The stage flag picks the staging or production base URL.
     */
    fun configure(clientId: String, authTokenHandler: (String) -> Unit, dispatchers: DispatcherProvider, stage: Boolean) {
        baseUrl = if (stage) "https://profile-stage.service.example/" else "https://profile.service.example/"
        this.clientId = clientId
        this.authTokenHandler = authTokenHandler
        this.dispatchers = dispatchers
    }

    private fun createClientPreferencesRepository(service: ClientPreferencesService, dispatchers: DispatcherProvider): ClientPreferencesRepository {
        return ClientPreferencesRepository(service, dispatchers)
    }

    private fun buildClientPreferencesService(baseUrl: String): ClientPreferencesService {
        // No extra interceptors: the shared client is used as it is
        val interceptors = emptyList<Interceptor>()
        // Same client choice as for the profile service: with no interceptors the shared default
        // client is used directly.
        val client: OkHttpClient = if (interceptors.isNotEmpty()) {
            val builder = NetworkClientHolder.defaultClient.newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            NetworkClientHolder.defaultClient
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(NetworkClientHolder.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ClientPreferencesService::class.java)
    }
}

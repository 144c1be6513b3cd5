/*
 * Stores single sign-on settings passed to configure and lazily builds a TokenDataSource that
 * talks to the configured OAuth base URL. configure must run before apiClient is first read,
 * because the builder reads the lateinit baseUrl and dispatchers. The Retrofit service is wrapped
 * in an SSORepository together with the dispatcher provider.
 */
package sso

import app.util2.DispatcherProvider
import com.cysanix.fs2.sso.core.data.SSOAuthRepository as SSORepository
import com.cysanix.fs2.sso.core.data.SSOService
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import auth.TokenDataSource

object SsoConfig {

    /**
     * The setters are private, so only configure can assign these; reading one before configure
     * throws.
     */
    lateinit var clientId: String
        private set
    lateinit var deviceId: String
        private set
    lateinit var redirectHost: String
        private set
    lateinit var redirectScheme: String
        private set

    private lateinit var dispatchers: DispatcherProvider
    private lateinit var baseUrl: String

    fun configure(
        clientId: String,
        deviceId: String,
        redirectHost: String,
        redirectScheme: String,
        dispatchers: DispatcherProvider,
        stage: Boolean,
        baseUrl: String = if (stage) "https://oauth-stage.example" else "https://oauth.example"
    ) {
        SsoConfig.clientId = clientId
        SsoConfig.deviceId = deviceId
        SsoConfig.redirectHost = redirectHost
        SsoConfig.redirectScheme = redirectScheme
        SsoConfig.dispatchers = dispatchers
        SsoConfig.baseUrl = baseUrl
    }

    /**
     * Created once and cached, so calling configure again later does not change the base URL or
     * dispatchers this client uses.
     */
    val apiClient: TokenDataSource by lazy {
        val networkClient = NetworkClientHolder
        val baseUrl = baseUrl
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isNotEmpty()) {
            val builder = networkClient.defaultClient.newBuilder()
            interceptors.forEach {
                builder.addInterceptor(it)
            }
            builder.build()
        } else {
            networkClient.defaultClient
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(networkClient.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val service = retrofit.create(SSOService::class.java)
        SSORepository(
            service,
            SsoConfig.dispatchers
        )
    }
}

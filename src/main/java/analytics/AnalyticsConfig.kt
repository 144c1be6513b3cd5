package analytics

import analytics2.AnalyticsEventSender
import analytics3.AnalyticsReporter
import analyticsdata.AnalyticsDataSource
import app.net.http.AuthHeaders
import app.util2.DispatcherProvider
import com.cysanix.analytics.core.data.AnalyticsService
import network.client.NetworkClientHolder
import retrofit2.Retrofit

/**
 * The analytics settings of the app: the client the events are counted for, the device and app
 * version every event carries, the token the events are sent with, and the reporter that sends
 * them. initialize must run before an event is built.
 */
object AnalyticsConfig {

    lateinit var clientId: String
        private set
    private lateinit var deviceIdValue: String
    private lateinit var appVersionValue: String
    private lateinit var authTokenHandler: suspend () -> String
    private lateinit var eventSender: AnalyticsDataSource

    val reporter: AnalyticsReporter by lazy { AnalyticsReporter(eventSender) }

    val analyticsReporter: AnalyticsReporter
        get() = reporter

    /**
     * Builds the analytics service on the shared HTTP client; baseUrl must end in "/".
     */
    fun initialize(
        baseUrl: String,
        clientId: String,
        deviceId: String,
        appVersion: String,
        dispatchers: DispatcherProvider,
        authTokenHandler: suspend () -> String,
    ) {
        this.clientId = clientId
        this.deviceIdValue = deviceId
        this.appVersionValue = appVersion
        this.authTokenHandler = authTokenHandler
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(NetworkClientHolder.client())
            .addConverterFactory(NetworkClientHolder.converterFactory())
            .build()
            .create(AnalyticsService::class.java)
        eventSender = AnalyticsEventSender(service, dispatchers)
    }

    fun dataSource(): AnalyticsDataSource = eventSender

    fun deviceId(): String = deviceIdValue

    fun appVersion(): String = appVersionValue

    /**
     * The current token of the user as an Authorization value, asked for again on each send.
     */
    suspend fun load(): String = AuthHeaders.bearerToken(authTokenHandler())
}

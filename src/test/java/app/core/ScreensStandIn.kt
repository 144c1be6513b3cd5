/*
 * Starts a stub server on the files under stubs/data and points the app's shared network client at
 * it, then starts tracking. The other helpers build an auth provider and a Rewards4 Retrofit
 * service the same way the app's module builds them. The Rewards4 service reuses
 * NetworkClientHolder's client and converter factory, so start must have initialised the holder
 * first.
 */
package app.core

import android.content.Context
import app.net.http.NetworkConverters
import app.res.Strings
import app.tracking.TrackerState
import app.util2.DispatcherProvider
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service
import com.cysanix.tracker2.models.TrackerConfig
import java.nio.file.Files
import java.nio.file.Path
import network.client.NetworkClientHolder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubs.server.StubServer

/** The stand-in server, and the app's shared clients set up on it as the app's start sets them up. */
object ScreensStandIn {
    /**
     * This one provider is shared by tracking and by the auth provider, so both run on the same
     * dispatchers.
     */
    val dispatchers = DispatcherProvider()

    fun start(): StubServer {
        // Port 0 lets the system pick a free port; the real address comes back from server.url().
        val server = StubServer.start(0, Path.of("stubs/data"))
        // The property carries the server's URL only while initialize runs and is cleared right
        // after, because system properties are JVM-wide and would otherwise stay set for later
        // tests.
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        NetworkClientHolder.initialize(Files.createTempDirectory("http").toFile(), emptyList(), NetworkConverters.getConverterFactory())
        System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
        startTracking()
        return server
    }

    /** The screens track their views and taps. */
    fun startTracking() = TrackerState.init(dispatchers, TrackerConfig("1.0", 1, "com.cysanix.rugby.rfl", "debug", "device-1"))

    /** as AppModule.provideAuthProvider */
    fun authProvider(context: Context): ElratecAuthProvider =
        ElratecAuthProvider.create(context, context.getString(Strings.client_id), dispatchers)

    /** as AppModule.provideRewards4Service */
    fun rewards4(context: Context): Rewards4Service = Retrofit.Builder()
        .baseUrl(context.getString(Strings.rewards4BaseUrl))
        .client(NetworkClientHolder.okHttpClient())
        .addConverterFactory(NetworkClientHolder.converterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(Rewards4Service::class.java)
}

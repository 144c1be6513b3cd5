package app.bridge

import analytics.AnalyticsConfig
import app.net.http.NetworkConverters
import app.util2.DispatcherProvider
import bridge.Bridge
import fonts2.FontModule
import java.nio.file.Files
import java.nio.file.Path
import network.client.NetworkClientHolder
import stubs.server.StubServer

/**
 * The stand-in server and the content SDK set up on it once for the tests, as the app's start sets
 * them up; token is the signed-in user's, null when signed out.
 */
object ContentStandIn {
    const val CLIENT_ID = "RFL"
    const val USER_TOKEN = "stand-in-token-1"

    var token: String? = null
    val dispatchers = DispatcherProvider()
    val filesDir = Files.createTempDirectory("content").toFile()

    private val server: StubServer by lazy {
        val server = StubServer.start(0, Path.of("stubs/data"))
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        NetworkClientHolder.initialize(filesDir, emptyList(), NetworkConverters.getConverterFactory())
        FontModule.initialize(dispatchers, filesDir)
        AnalyticsConfig.initialize(
            "https://analytics.sportsplatform.example/", CLIENT_ID, "device-1", "1.0", dispatchers
        ) { token ?: error("signed out") }
        Bridge.initialize(filesDir, { token ?: error("signed out") }, dispatchers, isStage = false)
        server
    }

    fun start() {
        server
    }
}

package com.cysanix.rugby.rfl.ui

import analytics.AnalyticsConfig
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.RemoteConfigValues
import app.net.http.NetworkConverters
import app.res.RugbyConfig
import app.res.RugbyRepositoryProvider
import app.util2.DispatcherProvider
import bridge.Bridge
import com.cysanix.rugby.rfl.data.ccbs.TicketInfoItemCCBBridgeComponentCore
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource
import com.google.gson.JsonParser
import fonts2.FontModule
import java.nio.file.Files
import java.nio.file.Path
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import network.client.NetworkClientHolder
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * The stand-in server for the rugby screens' view models, started once: a copy of stubs/data
 * whose matches are moved by whole days so that their 14 March match day falls today, and the
 * content and rugby clients set up on it as the app's start sets them up.
 */
object RugbyScreensStandIn {
    const val CLIENT_ID = "RFL"
    val dispatchers = DispatcherProvider()
    val context: Context get() = ApplicationProvider.getApplicationContext()

    private val server: StubServer by lazy {
        val data = Files.createTempDirectory("rugby-data")
        Files.walk(Path.of("stubs/data")).forEach { source ->
            val target = data.resolve(Path.of("stubs/data").relativize(source).toString())
            if (Files.isDirectory(source)) Files.createDirectories(target) else Files.copy(source, target)
        }
        val shift = ChronoUnit.DAYS.between(LocalDate.of(2026, 3, 14), LocalDate.now(ZoneOffset.UTC))
        for (provider in listOf("opta", "fluid")) {
            val file = data.resolve("rugby/$provider/matches.json")
            val matches = JsonParser.parseString(Files.readString(file)).asJsonArray
            matches.forEach { match ->
                val date = Instant.parse(match.asJsonObject.get("date").asString).plus(shift, ChronoUnit.DAYS)
                match.asJsonObject.addProperty("date", date.toString())
            }
            Files.writeString(file, matches.toString())
        }
        val server = StubServer.start(0, data)
        val filesDir = Files.createTempDirectory("files").toFile()
        point(server)
        FontModule.initialize(dispatchers, filesDir)
        AnalyticsConfig.initialize("https://analytics.sportsplatform.example/", CLIENT_ID, "device-1", "1.0", dispatchers) {
            error("signed out")
        }
        // with the ticket links' custom block, as the app's start registers it
        Bridge.initialize(filesDir, { error("signed out") }, dispatchers, isStage = false, components = listOf(TicketInfoItemCCBBridgeComponentCore))
        RugbyConfig.initialize("rfl", "rfl-android", "https://rugby-data.example/")
        server
    }

    private fun point(server: StubServer) {
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        NetworkClientHolder.initialize(Files.createTempDirectory("http").toFile(), emptyList(), NetworkConverters.getConverterFactory())
    }

    /** The rugby data service on the stand-in, as the app's DI hands it to the view models. */
    fun rugby(): RugbyDataSource {
        // Other tests of this sandbox may have pointed the shared client elsewhere since
        point(server)
        RemoteConfigValues.season = "2026"
        return RugbyRepositoryProvider.instance.provideRepository()
    }

    fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE).also { it.edit().clear().commit() }

    /** Runs the main looper until the state meets the condition. */
    fun <T> StateFlow<T>.await(condition: (T) -> Boolean): T {
        repeat(1000) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (condition(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: $value")
    }
}

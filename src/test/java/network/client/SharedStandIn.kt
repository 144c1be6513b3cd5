package network.client

import app.net.http.NetworkConverters
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import stubs.server.StubServer

/**
 * The stand-in server of the whole test run. The app's singletons (AuthManager's repository,
 * ProfileRepositoryHolder, the predictor SDK objects, Bridge) keep the client they were first built
 * with for the whole run, so they must all meet one server that stays up. It serves a copy of
 * stubs/data whose rugby matches are moved by whole days so that their 14 March match day falls
 * today.
 */
object SharedStandIn {
    val server: StubServer by lazy {
        val data = Files.createTempDirectory("stand-in-data")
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
        StubServer.start(0, data)
    }

    /** Makes the shared client anew, pointed at the stand-in; objects built before keep theirs. */
    fun pointClient() {
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        NetworkClientHolder.initialize(Files.createTempDirectory("http").toFile(), emptyList(), NetworkConverters.getConverterFactory())
        System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
    }
}

package network.client

import app.net.http.NetworkConverters
import java.nio.file.Files
import java.nio.file.Path
import stubs.server.StubServer

/**
 * The stand-in server started once for the tests that sign in. The app's singletons (AuthManager's
 * repository, ProfileRepositoryHolder, the predictor SDK objects) keep the client they were first
 * built with for the whole run, so they must all meet one server that stays up.
 */
object SharedStandIn {
    val server: StubServer by lazy { StubServer.start(0, Path.of("stubs/data")) }

    /** Makes the shared client anew, pointed at the stand-in; objects built before keep theirs. */
    fun pointClient() {
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        NetworkClientHolder.initialize(Files.createTempDirectory("http").toFile(), emptyList(), NetworkConverters.getConverterFactory())
        System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
    }
}

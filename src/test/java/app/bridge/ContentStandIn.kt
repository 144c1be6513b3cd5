package app.bridge

import analytics.AnalyticsConfig
import app.util2.DispatcherProvider
import bridge.Bridge
import fonts2.FontModule
import java.nio.file.Files
import com.cysanix.rugby.rfl.data.ccbs.TicketInfoItemCCBBridgeComponentCore
import network.client.SharedStandIn

/**
 * The content SDK set up once for the tests on the shared stand-in server, as the app's start sets
 * it up; token is the signed-in user's, null when signed out.
 */
object ContentStandIn {
    const val CLIENT_ID = "RFL"
    const val USER_TOKEN = "stand-in-token-1"

    var token: String? = null
    val dispatchers = DispatcherProvider()
    val filesDir = Files.createTempDirectory("content").toFile()

    private val setUp: Unit by lazy {
        SharedStandIn.pointClient()
        FontModule.initialize(dispatchers, filesDir)
        AnalyticsConfig.initialize(
            "https://analytics.sportsplatform.example/", CLIENT_ID, "device-1", "1.0", dispatchers
        ) { token ?: error("signed out") }
        // with the ticket links' custom block, as the app's start registers it
        Bridge.initialize(
            filesDir, { token ?: error("signed out") }, dispatchers, isStage = false,
            components = listOf(TicketInfoItemCCBBridgeComponentCore)
        )
    }

    fun start() {
        setUp
    }
}

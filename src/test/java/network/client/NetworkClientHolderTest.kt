package network.client

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.net.http.AuthHeaders
import app.net.http.NetworkConverters
import app.res.Strings
import com.cysanix.rugby.rfl.data.rfl.RflService
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkClientHolderTest {
    @get:Rule
    val cacheDir = TemporaryFolder()

    @Test
    fun memberCallOfTheSharedClientIsAnsweredByTheStandIn() {
        // Port 0 lets the system pick a free port, and url() reports the port that was chosen.
        val server = StubServer.start(0, Path.of("stubs/data"))
        // The property is set before initialize, the same order SharedStandIn.pointClient uses.
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        try {
            // The cache goes into the TemporaryFolder rule's directory, which is removed after the
            // test.
            NetworkClientHolder.initialize(cacheDir.root, emptyList(), NetworkConverters.getConverterFactory())
            // built as AppModule.provideRflService builds it; the host of the base URL is not called
            val rfl = Retrofit.Builder()
                .baseUrl(ApplicationProvider.getApplicationContext<Context>().getString(Strings.rflBaseUrl))
                .client(NetworkClientHolder.okHttpClient())
                .addConverterFactory(NetworkClientHolder.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RflService::class.java)

            // blockingFirst waits for the first emission; !! fails the test if the response
            // carries no data.
            val member = rfl.member(AuthHeaders.bearerToken("stand-in-token-1")).blockingFirst().data!!

            assertEquals("member-1", member.memberId)
            assertEquals("Northbridge", member.superLeagueClub?.name)
        } finally {
            // Clearing the property keeps later initializations in the run from being pointed at
            // this server after it stops.
            System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
            server.stop()
        }
    }
}

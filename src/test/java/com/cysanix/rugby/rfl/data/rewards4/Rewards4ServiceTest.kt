/*
 * Checks the account-link flow of Rewards4Service against a StubServer that is started before and
 * stopped after each test. rewards4() builds the service with Retrofit on the shared client. The
 * test then reads the balance before linking, tries an unknown address, links a known one, and
 * reads the balance and account link afterwards.
 */
package com.cysanix.rugby.rfl.data.rewards4

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.net.http.AuthHeaders
import app.net.http.NetworkConverters
import app.res.Strings
import java.nio.file.Path
import network.client.NetworkClientHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class Rewards4ServiceTest {
    private lateinit var server: StubServer
    /**
     * One bearer header is reused by every call, so the server sees the same user throughout the
     * test.
     */
    private val token = AuthHeaders.bearerToken("stand-in-token-1")

    @Before
    fun startStandIn() {
        server = StubServer.start(0, Path.of("stubs/data"))
        // This must be set before rewards4() initializes the client, so that requests go to the
        // server's URL.
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
        server.stop()
    }

    /** built as AppModule.provideRewards4Service builds it */
    private fun rewards4(): Rewards4Service {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The client is initialized inside each build, after the property has been set in
        // startStandIn.
        NetworkClientHolder.initialize(context.cacheDir, emptyList(), NetworkConverters.getConverterFactory())
        return Retrofit.Builder()
            .baseUrl(context.getString(Strings.rewards4BaseUrl))
            .client(NetworkClientHolder.okHttpClient())
            .addConverterFactory(NetworkClientHolder.converterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Rewards4Service::class.java)
    }

    @Test
    fun accountLinkedByEmailThenGivesItsBalance() {
        val rewards4 = rewards4()
        // Before any link, the balance response carries rewardsId 0.
        assertEquals(0, rewards4.getMyRewards(token).blockingGet().data!!.rewardsId)

        // an unknown address: the screens read the message as the eighth quote-delimited part of the error body
        val refused = runCatching { rewards4.linkAccount(token, "nobody@example.org").blockingGet() }.exceptionOrNull() as HttpException
        // With the RxJava2 call adapter, the 404 comes out of blockingGet as an HttpException.
        // runCatching catches it so its status code and error body can be read.
        assertEquals(404, refused.code())
        // Splitting on double quotes makes index 7 the eighth part, so the error body's layout
        // must keep the message in that position.
        assertEquals("No Rewards4 account uses that e-mail address", refused.response()!!.errorBody()!!.string().split("\"")[7])

        // The address written with a capital first letter is accepted and linked.
        val linked = rewards4.linkAccount(token, "Fan@example.org").blockingGet()
        assertEquals("Your Rewards4 account is now linked", linked.message)

        val balance = rewards4.getMyRewards(token).blockingGet().data!!
        assertEquals(7001, balance.rewardsId)
        assertEquals(1250, balance.points)
        // A delta of 0.0 requires the value to be exactly 12.5.
        assertEquals(12.5, balance.value!!, 0.0)
        // The account link ends with the same member number that now appears as rewardsId.
        assertTrue(rewards4.getDeepLink(token).blockingGet().data!!.myAccountLink!!.endsWith("member=7001"))
    }
}

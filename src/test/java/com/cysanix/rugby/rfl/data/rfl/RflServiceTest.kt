/*
 * Builds RflService the way the app module does, then checks against a StubServer that member
 * choices written by updateMember and updateMarketing come back from member(). The clubs and
 * preference lists read first supply the ids that are posted, so the expected names follow from
 * the server's data. The system property and the server are cleared in finally.
 */
package com.cysanix.rugby.rfl.data.rfl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.net.http.AuthHeaders
import app.net.http.NetworkConverters
import app.res.Strings
import java.nio.file.Path
import network.client.NetworkClientHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class RflServiceTest {
    @Test
    fun memberChoicesPostedAreReadBack() {
        val server = StubServer.start(0, Path.of("stubs/data"))
        // This must be set before NetworkClientHolder.initialize, so the client targets the
        // server's URL.
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            NetworkClientHolder.initialize(context.cacheDir, emptyList(), NetworkConverters.getConverterFactory())
            // built as AppModule.provideRflService builds it
            val rfl = Retrofit.Builder()
                .baseUrl(context.getString(Strings.rflBaseUrl))
                .client(NetworkClientHolder.okHttpClient())
                .addConverterFactory(NetworkClientHolder.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RflService::class.java)
            val token = AuthHeaders.bearerToken("stand-in-token-1")

            // These calls return Observables; blockingFirst waits for the first emission and takes
            // its data.
            val clubs = rfl.clubs("other").blockingFirst().data
            val preferences = rfl.preferences(minor = true).blockingFirst().data
            assertEquals(listOf("Millbrook", "Harbourside"), clubs.map { it.name })
            assertEquals(listOf("Match tickets", "Club news"), preferences.map { it.label })

            // The other club is the first club listed, Millbrook, and the only preference sent is
            // the last one, Club news. Reading the member back therefore expects exactly those
            // names.
            rfl.updateMember(token, MemberUpdateBody("country-2", "club-2", clubs.first().id, arrayOf(preferences.last().id))).blockingFirst()
            // The member read afterwards must show contactable false, passDetailsToClub true and
            // contact methods containing only sms.
            rfl.updateMarketing(token, MemberMarketingUpdateBody(false, true, listOf("sms"), emptyList())).blockingFirst()

            val member = rfl.member(token).blockingFirst().data!!
            // The country and Super League club names come from the ids country-2 and club-2
            // through the server's data, and the other club comes from the id posted above.
            assertEquals(listOf("Wales", "Eastvale", "Millbrook"), listOf(member.country?.name, member.superLeagueClub?.name, member.otherClub?.name))
            assertEquals(listOf("Club news"), member.preferences.map { it.label })
            assertEquals(listOf(false, true), listOf(member.contactable, member.passDetailsToClub))
            assertEquals(listOf("sms"), member.contactMethods)
        } finally {
            System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
            server.stop()
        }
    }
}

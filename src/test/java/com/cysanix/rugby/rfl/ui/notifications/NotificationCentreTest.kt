/*
 * Robolectric test of the notification centre screen. A Retrofit TagsService is built on the app's
 * OkHttp client plus a CredentialsInterceptor. It is wrapped, together with a Room tags database
 * and shared preferences, in a TagRepository. ScreenHost shows NotificationCentreFragment with a
 * view model over that repository. The test reads the six labelled switches, checks that turning
 * one on stores its tag, and after stopping the server checks that a failed save surfaces as a
 * snackbar.
 */
package com.cysanix.rugby.rfl.ui.notifications

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.res.Ids
import android.content.Context
import app.notifications.tags.CredentialsInterceptor
import app.notifications.tags.NotificationTagsCredentials
import app.tags.store.NotificationTagsRepository
import app.tags.store.TagRepository
import com.cysanix.notification.tags.core.data.TagsDatabase
import com.cysanix.notification.tags.core.data.TagsService
import network.client.NetworkClientHolder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The qualifiers fix the screen at 411dp wide and 891dp high for this run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationCentreTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aTopicSwitchWritesItsDeviceTagAndAFailedSaveIsShown() {
        // The returned server is stopped further down, so that the second switch's save fails.
        val server = ScreensStandIn.start()
        // the device tags as NotificationTags builds them (its own objects keep the first set-up of the run)
        val service = Retrofit.Builder()
            .baseUrl("https://tags.sportsplatform.example/")
            .client(NetworkClientHolder.okHttpClient().newBuilder().addInterceptor(CredentialsInterceptor(NotificationTagsCredentials("stand-in-key", "rfl"))).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(TagsService::class.java)
        // The shared preferences, the service and the DAO of a database named for this test all go
        // into one NotificationTagsRepository, which TagRepository wraps.
        val tags = TagRepository(NotificationTagsRepository(app.getSharedPreferences("tags", Context.MODE_PRIVATE), service,
            TagsDatabase.buildDatabase(app, "tags-centre").tagDao(), "RFL", "device-centre"))

        // The fragment gets the same dispatchers as the view model, so ScreenHost's waits cover
        // the work of both.
        val fragment = NotificationCentreFragment.create().apply { dispatchers = ScreensStandIn.dispatchers }
        val host = ScreenHost.show(fragment, viewModelFactory {
            initializer { NotificationCentreViewModel(tags, ScreensStandIn.dispatchers) }
        })
        // The switches are collected again on each call, so the checks always see the views on
        // screen at that moment.
        fun switches() = ScreenHost.views(fragment.requireView()).filterIsInstance<SwitchMaterial>()
        ScreenHost.waitUntil { switches().size == 6 }
        assertEquals(
            listOf("Tickets", "Merchandise", "Matchday information", "RLWC and RFL content", "Games, competitions and benefits", "Participation"),
            ScreenHost.views(fragment.requireView()).filterIsInstance<TextView>().filter { it.id == Ids.switchLabel }.map { it.text.toString() })
        // All six switches start unchecked.
        assertEquals(List(6) { false }, switches().map { it.isChecked })

        switches()[0].performClick()
        // The repository's tags flow is polled: first takes its current list, and the wait ends
        // once the tag named tickets holds true.
        ScreenHost.waitUntil { runBlocking { tags.getTags().first() }.any { it.name == "tickets" && it.value == true } }
        // Once the tag is stored, the switch shows on, and the second switch is still off.
        ScreenHost.waitUntil { switches()[0].isChecked && !switches()[1].isChecked }

        server.stop()
        switches()[1].performClick()
        // With the server gone, the save fails, and the screen reports it in a snackbar with this
        // exact text.
        ScreenHost.waitUntil { host.snackbarText() == "Your notification settings could not be saved" }
    }
}

package com.cysanix.rugby.rfl.ui

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.RemoteConfigValues
import app.res.RugbyConfig
import app.res.RugbyRepositoryProvider
import app.bridge.ContentStandIn
import network.client.SharedStandIn
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.shadows.ShadowLooper

/**
 * The rugby screens' view models on the shared stand-in server (whose 14 March match day falls
 * today), with the content and rugby clients set up as the app's start sets them up.
 */
object RugbyScreensStandIn {
    const val CLIENT_ID = ContentStandIn.CLIENT_ID
    val dispatchers = ContentStandIn.dispatchers
    val context: Context get() = ApplicationProvider.getApplicationContext()

    private val setUp: Unit by lazy {
        ContentStandIn.start()
        RugbyConfig.initialize("rfl", "rfl-android", "https://rugby-data.example/")
    }

    /** The rugby data service on the stand-in, as the app's DI hands it to the view models. */
    fun rugby(): RugbyDataSource {
        setUp
        // Other tests of this sandbox may have pointed the shared client elsewhere since
        SharedStandIn.pointClient()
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

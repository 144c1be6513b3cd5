package app.auth5

import app.util2.DispatcherProvider
import auth.AuthModule
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.auth4.AuthManager
import app.bridge.profile.ProfileRepositoryHolder
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.image2.ImageLoader
import app.image2.ImageLoaderBuilder
import app.image2.ImageLoaderEngine
import app.image2.ImageLoaderProvider
import app.support.AppGlobals
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import network.client.SharedStandIn

/**
 * The account objects the app's start sets up (AuthModule, AuthManager, ProfileRepositoryHolder, AppGlobals),
 * on the stand-in server the tests share; the screens get the real main looper, which
 * ScreenHost.waitUntil runs.
 */
object AccountStandIn {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var accounts = 0

    fun start() {
        SharedStandIn.pointClient()
        AuthModule.initialize(app, DispatcherProvider())
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        AuthManager.configure(app, testMode = false)
        ProfileRepositoryHolder.init(app, AuthManager.authRepository)
        AppGlobals.init(app, "test", "device-1")
        ScreensStandIn.startTracking()
        // Images are not fetched in the tests.
        ImageLoader.init(object : ImageLoaderProvider {
            override fun create() = object : ImageLoaderEngine {
                override fun load(context: Context, builder: ImageLoaderBuilder) = Unit
            }
        })
        AuthManager.authRepository.logout()
    }

    fun stop() = RxAndroidPlugins.reset()

    /** Registers a new account, which signs it in; its e-mail. */
    fun newAccount(password: String = "Touchline-1"): String =
        "account${++accounts}-${System.nanoTime()}@example.com".also {
            AuthManager.authRepository.registerAccount(it, password).blockingAwait()
        }

    /** The signed-in account's profile as the stand-in keeps it. */
    fun profile(): UserProfile {
        val call = ProfileRepositoryHolder.profileRepository.fetchUserProfile().test()
        ScreenHost.waitUntil { call.valueCount() == 1 }
        return call.values().first()
    }

    /** What a field does when it loses focus. */
    fun View.leave() = onFocusChangeListener.onFocusChange(this, false)
}

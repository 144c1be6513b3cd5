package com.cysanix.elratec2

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.auth4.AuthManager
import app.bridge.profile.ProfileRepositoryHolder
import app.image2.ImageLoader
import app.image2.ImageLoaderBuilder
import app.image2.ImageLoaderEngine
import app.image2.ImageLoaderProvider
import app.predictor.PredictorSdk
import app.predictor.PredictorStandIn
import app.tracking.TrackerState
import app.util2.DispatcherProvider
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.elratec2.ui.common.ElraTecConfig
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The predictor as the app's start sets it up (ElraTec.init with the config its resources hold),
 * on the stand-in server the tests share; its timers run on [clock]. The shared objects are made
 * while the main-thread scheduler is the trampoline the other tests use; the screens then get the
 * real main looper, which [await] runs.
 */
object ElraTecStandIn {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var initialised = false
    private var accounts = 0
    val clock = TestScheduler()

    fun start() {
        PredictorStandIn.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        AuthManager.authRepository
        PredictorSdk.repository
        if (!initialised) {
            TrackerState.init(DispatcherProvider(), TrackerConfig("test", 1, "app", "debug", "test-device"))
            ElraTec.init(
                ElraTecConfig(
                    clientId = app.getString(R.string.elratec_client_id),
                    sponsorFileName = app.getString(R.string.elratec_sponsors_filename),
                    crestUrl = app.getString(R.string.elratec_club_crest_url),
                    playerImagesUrl = app.getString(R.string.elratec_player_images_url),
                    usesAppLogin = false,
                    requireCountryOnSignUp = false,
                    appVersionName = "test",
                    deviceId = "test-device"
                ),
                app
            )
            // Images are not fetched in the tests.
            ImageLoader.init(object : ImageLoaderProvider {
                override fun create() = object : ImageLoaderEngine {
                    override fun load(context: Context, builder: ImageLoaderBuilder) = Unit
                }
            })
            ElraTec.elraTecComponent.pollsRepository()
            ElraTec.elraTecComponent.elraTecRepository()
            initialised = true
        }
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        AuthManager.authRepository.logout()
    }

    fun stop() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Registers a new account, which signs it in; its e-mail. The token is also kept where this
     * test's Application has it, since AuthManager's storage keeps the first test's one.
     */
    fun newAccount(): String =
        "predictor${++accounts}-${System.nanoTime()}@example.com".also {
            AuthManager.authRepository.registerAccount(it, "Touchline-1").blockingAwait()
            AuthManager.tokenStorage.getStoredToken()?.saveToSharedPreferences(app)
        }

    /** The signed-in fan's id, as the predictor service knows it. */
    fun fanId(): String = ProfileRepositoryHolder.getProfileRepository().fetchUserProfile().value().id.toString()

    /** The value of a call, waited for while the main looper runs. */
    fun <T : Any> Single<T>.value(): T = test().let { call -> await("the call") { call.values().firstOrNull() } }

    fun host(fragment: Fragment): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    fun <T> await(what: String = "condition", get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS)
            get()?.takeIf { it != false }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }
}

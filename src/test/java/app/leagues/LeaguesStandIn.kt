package app.leagues

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.image2.ImageLoader
import app.image2.ImageLoaderBuilder
import app.image2.ImageLoaderEngine
import app.image2.ImageLoaderProvider
import app.predictor.PredictorSdk
import app.predictor.PredictorStandIn
import app.support.AppGlobals
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The leagues and leaderboard screens on the stand-in server the tests share: the predictor's
 * objects are made as the other tests make them (on the trampoline), the screens then run on the
 * main looper.
 */
object LeaguesStandIn {
    fun start(email: String, password: String) {
        val application: Application = ApplicationProvider.getApplicationContext()
        PredictorStandIn.start()
        PredictorStandIn.signIn(email, password)
        PredictorSdk.repository
        AppConfig.services
        app.predictor3.AppConfig.repository
        AppGlobals.init(application, "test", "device-1")
        ScreensStandIn.startTracking()
        // Images are not fetched in the tests.
        ImageLoader.init(object : ImageLoaderProvider {
            override fun create() = object : ImageLoaderEngine {
                override fun load(context: Context, builder: ImageLoaderBuilder) = Unit
            }
        })
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    fun stop() = RxAndroidPlugins.reset()

    /** The value once there, while the main looper runs. */
    fun <T : Any> await(get: () -> T?): T {
        var value: T? = null
        ScreenHost.waitUntil { get().also { value = it } != null }
        return value!!
    }

    /** The texts shown under the view. */
    fun texts(view: View): List<String> = ScreenHost.views(view).filterIsInstance<TextView>().map { it.text.toString() }
}

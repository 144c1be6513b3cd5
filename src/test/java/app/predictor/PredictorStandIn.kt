package app.predictor

import app.util2.DispatcherProvider
import auth.AuthModule
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth4.AuthManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import network.client.SharedStandIn

/**
 * The objects the app's start sets up for the predictor, on the stand-in server that the tests
 * share (SharedStandIn).
 */
object PredictorStandIn {
    fun start() {
        val application: Application = ApplicationProvider.getApplicationContext()
        SharedStandIn.pointClient()
        AuthModule.initialize(application, DispatcherProvider())
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AuthManager.configure(application, testMode = false)
        PredictorSdk.initialize(application)
        app.config.AppConfig.initialize(application)
        app.predictor3.AppConfig.init(application)
    }

    /** Signs the account in on the stand-in, as the app does. */
    fun signIn(email: String, password: String) {
        AuthManager.authRepository.login(email, password).blockingAwait()
    }
}

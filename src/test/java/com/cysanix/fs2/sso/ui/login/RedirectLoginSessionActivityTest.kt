package com.cysanix.fs2.sso.ui.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth3.AuthConfig
import app.auth4.AuthManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import app.res.Strings
import app.util2.DispatcherProvider
import com.cysanix.fs2.auth.ElratecAuthProvider
import kotlinx.coroutines.runBlocking
import network.client.SharedStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import sso.SsoConfig

/** The SSO log-in and log-out round trips and the result codes the contracts read. */
@RunWith(RobolectricTestRunner::class)
class RedirectLoginSessionActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var provider: ElratecAuthProvider

    @Before
    fun configure() {
        SharedStandIn.pointClient()
        provider = ElratecAuthProvider.create(app, "rfl-android")
        // AuthManager's repository keeps the main-thread scheduler it is first made with: the tests' one
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AuthManager.configure(app, testMode = false)
        SsoConfig.configure("rfl-android", "device-1", app.getString(Strings.sso_redirect_host), app.getString(Strings.sso_redirect_scheme), DispatcherProvider(), stage = false)
        AuthConfig.configure("https://sso.example/", DispatcherProvider())
        // the token store outlives a test: start logged out
        runBlocking { provider.logout() }
    }

    /** Starts the flow: the activity opens the web page in a Custom Tab; the page's URL. */
    private fun start(intent: Intent): Pair<ActivityController<RedirectLoginSessionActivity>, Uri> {
        val controller = Robolectric.buildActivity(RedirectLoginSessionActivity::class.java, intent).setup()
        val page = shadowOf(controller.get()).nextStartedActivity.data!!
        controller.pause()
        return controller to page
    }

    /** What the web log-in page does with the fan's credentials: the redirect it sends back. */
    private fun logInOnThePage(page: Uri, state: String = page.getQueryParameter("state")!!): Uri {
        val form = FormBody.Builder().add("client_id", page.getQueryParameter("client_id")!!)
            .add("redirect_uri", page.getQueryParameter("redirect_uri")!!).add("state", state)
            .add("code_challenge", page.getQueryParameter("code_challenge")!!)
            .add("username", "fan@example.com").add("password", "Touchline-1").build()
        val answer = OkHttpClient().newCall(Request.Builder().url(SharedStandIn.server.url() + "/oauth/authorize").post(form).build()).execute()
        return Uri.parse(JSONObject(answer.body!!.string()).getString("redirect"))
    }

    private fun ActivityController<RedirectLoginSessionActivity>.redirect(uri: Uri): Int {
        newIntent(Intent(Intent.ACTION_VIEW, uri))
        resume()
        val end = System.currentTimeMillis() + 10_000
        while (!get().isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return shadowOf(get()).resultCode
    }

    private fun loggedIn() = runBlocking { provider.isLoggedIn() }

    @Test
    fun logInWithItsPkceCodeThenLogOut() {
        val (login, page) = start(LogInContract.createIntent(app, Unit))
        assertEquals("rflapp://login/redirect", page.getQueryParameter("redirect_uri"))
        assertEquals("S256", page.getQueryParameter("code_challenge_method"))
        // the manifest sends the browser's redirect to this activity
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("rflapp://login/redirect")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(RedirectLoginSessionActivity::class.java.name, app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        // a redirect to another host of the scheme is not the log-in's
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rflapp://elsewhere/redirect?code=x")))
        assertFalse(login.get().isFinishing)
        // the stand-in exchanges the code only for the verifier of the page's challenge
        val result = login.redirect(logInOnThePage(page))
        assertEquals(Activity.RESULT_OK, result)
        assertTrue(LogInContract.parseResult(result, null))
        assertTrue(loggedIn())

        val (logout, logoutPage) = start(LogOutContract.createIntent(app, Unit))
        assertTrue(logoutPage.toString().startsWith("https://sso.example/logout/?client_id=rfl-android"))
        val loggedOut = logout.redirect(Uri.parse("rflapp://login/redirect?state=" + logoutPage.getQueryParameter("state")))
        assertEquals(3, loggedOut)
        assertTrue(LogOutContract.parseResult(loggedOut, null))
        assertFalse(loggedIn())
    }

    @Test
    fun anotherStateOrNoRedirectIsNoLogIn() {
        val (forged, page) = start(LogInContract.createIntent(app, Unit))
        val cancelled = forged.redirect(logInOnThePage(page, state = "another-state"))
        assertEquals(1, cancelled)
        assertFalse(LogInContract.parseResult(cancelled, null))

        // back from the web page without a redirect
        val (abandoned, _) = start(LogInContract.createIntent(app, Unit))
        abandoned.resume()
        assertEquals(2, shadowOf(abandoned.get()).resultCode)
        assertFalse(LogInContract.parseResult(2, null))
        // closed with back before any redirect: the platform's RESULT_CANCELED
        val (closed, _) = start(LogInContract.createIntent(app, Unit))
        closed.get().onBackPressedDispatcher.onBackPressed()
        assertFalse(LogInContract.parseResult(shadowOf(closed.get()).resultCode, null))
        assertFalse(loggedIn())
    }
}

/*
 * Runs log-in end to end against SharedStandIn's server. A form post like the log-in page's yields
 * an authorisation code, and LoginViewModel exchanges that code. The test then checks the token in
 * AuthModule's token store, in the provider's signed-in state and in AuthManager's repository. The
 * view model is built lazily, only after the main-thread scheduler handler, AuthManager, SsoConfig
 * and the provider are set up, in that order. The second test expires the access token and
 * refreshes through the provider and through AuthManager in turn, then checks that both stores
 * still show the user signed in with the same refresh token.
 */
package auth.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.TokenType
import app.auth4.AuthManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import app.auth3.AuthConfig
import app.util2.DispatcherProvider
import auth.AuthModule
import com.cysanix.fs2.auth.ElratecAuthProvider
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import network.client.SharedStandIn
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.di.ProfileModule
import sso.SsoConfig

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val server = SharedStandIn.server

    // SsoConfig keeps the client it first builds for the whole run: it must be the shared stand-in's
    @Before
    fun startStandIn() = SharedStandIn.pointClient()

    /** What the SSO log-in page does: takes the credentials and redirects with a code. */
    private fun logInOnThePage(): String {
        // The client id matches the one the provider and SsoConfig are given below.
        val form = FormBody.Builder().add("client_id", "rfl-android").add("redirect_uri", "rflapp://login/redirect")
            .add("state", "state-1").add("username", "fan@example.com").add("password", "Touchline-1").build()
        val answer = OkHttpClient().newCall(Request.Builder().url(server.url() + "/oauth/authorize").post(form).build()).execute()
        // The custom scheme is swapped for http only so that OkHttp's URL parser accepts the
        // redirect and its code parameter can be read.
        return JSONObject(answer.body!!.string()).getString("redirect").replace("rflapp://", "http://").toHttpUrl().queryParameter("code")!!
    }

    /**
     * Tries up to 500 rounds of about 10 ms, idling the main looper each round for callbacks
     * posted to it; the last get with a 1 ms timeout throws TimeoutException if the future is
     * still pending.
     */
    private fun <T> awaitOnMain(future: CompletableFuture<T>): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (future.isDone) return future.get()
            Thread.sleep(10)
        }
        return future.get(1, TimeUnit.MILLISECONDS)
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so in these tests it is first created inside viewModel's setup, after AuthManager and
     * SsoConfig are configured.
     */
    private val provider by lazy { ElratecAuthProvider.create(app, "rfl-android") }
    private val viewModel by lazy {
        // AuthManager's repository keeps the main-thread scheduler it is first made with: the tests' one
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AuthManager.configure(app, testMode = false)
        SsoConfig.configure("rfl-android", "device-1", "login", "rflapp", DispatcherProvider(), stage = false)
        // Touching provider here creates it before the factory builds the view model.
        provider
        AuthConfig.ViewModelFactory.factory.create(LoginViewModel::class.java)
    }

    private fun signIn(code: String): String? {
        val header = CompletableFuture<String>()
        // Both callbacks complete the future, onError with null, so the result is the token on
        // success and null on failure; get throws TimeoutException after 10 s.
        viewModel.handleAuthorisationCode(code, onSuccess = { header.complete(it) }, onError = { header.complete(null) })
        return header.get(10, TimeUnit.SECONDS)
    }

    /**
     * Reads the refresh token stored under the provider's key, with runBlocking because readToken
     * suspends.
     */
    private fun storedRefreshToken() = runBlocking { AuthModule.tokenStore().readToken(ElratecAuthProvider.ELRATEC_AUTH_TOKEN, TokenType.REFRESH_TOKEN) }

    @Test
    fun authorisationCodeIsExchangedForAStoredTokenOfTheRegisteredProvider() {
        val code = logInOnThePage()

        val token = signIn(code)
        // The value passed to onSuccess is the one stored as the auth token.
        assertEquals(token, runBlocking { AuthModule.tokenStore().readToken(ElratecAuthProvider.ELRATEC_AUTH_TOKEN, TokenType.AUTH_TOKEN) })
        assertTrue(runBlocking { provider.isLoggedIn() })
        // the repository that settings and the predictor read has the same sign-in
        assertEquals(token, AuthManager.authRepository.getAuthToken().blockingGet())
        // the registered provider serves the profile
        ProfileModule.configure("rfl-android", {}, DispatcherProvider(), stage = false)
        assertEquals("alexm", runBlocking { ProfileModule.getProfileDataSource().getUser() }!!.screenName)

        // a code is good for one exchange
        assertEquals(null, signIn(code))

        val loggedOut = CompletableFuture<Unit>()
        // The logout callback is delivered through the main looper, so awaitOnMain keeps idling it
        // until the future completes.
        viewModel.logout { loggedOut.complete(Unit) }
        awaitOnMain(loggedOut)
        assertFalse(runBlocking { provider.isLoggedIn() })
    }

    @Test
    fun aRefreshThroughEitherStoreKeepsTheFanSignedInToBoth() {
        signIn(logInOnThePage())
        // Replaces only the access token and keeps the current refresh token, which the next
        // getToken call is expected to refresh with.
        val expireHomesAccessToken = { runBlocking { AuthModule.tokenStore().updateCredentials(ElratecAuthProvider.ELRATEC_AUTH_TOKEN, "Bearer expired", storedRefreshToken()) } }

        // home's refresh uses the shared refresh token up, then the predictor's refresh needs the new one
        expireHomesAccessToken()
        runBlocking { provider.getToken() }
        AuthManager.authRepository.refreshToken().blockingGet()
        // and home's next refresh the one the predictor's returned
        expireHomesAccessToken()
        runBlocking { provider.getToken() }

        assertTrue(runBlocking { provider.isLoggedIn() })
        assertTrue(AuthManager.authRepository.userIsSignedIn().value!!)
        // Both stores end up with the same refresh token.
        assertEquals(storedRefreshToken(), AuthManager.tokenStorage.getStoredToken()!!.refreshToken)
    }
}

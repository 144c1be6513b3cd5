/*
 * Runs AuthManager's repository against the client that SharedStandIn points. For the whole class,
 * the RxAndroid main-thread scheduler is replaced with trampoline, so main-thread work runs on the
 * calling thread. Before each test the auth module is initialised, AuthManager is configured and
 * the user is logged out, so every case starts signed out. Tests use blocking calls, register
 * fresh addresses through newAccount, and inspect the stored token to check sign-in, error
 * mapping, refresh, role claims and profile updates.
 */
package com.cysanix.fs.auth.data

import app.util2.DispatcherProvider
import auth.AuthModule
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.hasOver18Role
import app.auth4.AuthManager
import app.bridge.profile.ProfileRepositoryHolder
import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Base64
import network.client.SharedStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.storage.FavouriteTeamStore
import resources.StringRes

/** The sign-in and profile jobs of AuthManager's repository, answered by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    companion object {
        /**
         * Counts the accounts made in this class; together with nanoTime it keeps each registered
         * e-mail distinct.
         */
        private var accounts = 0

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            SharedStandIn.pointClient()
            // Trampoline runs scheduled main-thread work at once on the current thread, so
            // blocking calls never wait on a looper.
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            // Resets the scheduler so the override does not carry over into other test classes.
            RxAndroidPlugins.reset()
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val repository get() = AuthManager.authRepository
    private val stored get() = AuthManager.tokenStorage.getStoredToken()

    @Before
    fun signedOut() {
        // Runs before every test so that each one starts configured and signed out, whatever the
        // previous test left behind.
        AuthModule.initialize(app, DispatcherProvider())
        AuthManager.configure(app, testMode = false)
        repository.logout()
    }

    /**
     * Registers with a fixed password and returns the address. Later token checks show that
     * registration leaves the new account signed in.
     */
    private fun newAccount(): String =
        "fan${++accounts}-${System.nanoTime()}@example.com".also { repository.registerAccount(it, "Scrum-half-9").blockingAwait() }

    /**
     * Builds an unsigned token: the header and claims are URL-safe Base64 without padding, joined
     * by dots, with a dummy signature part. For example, exp 1000 is seconds after the epoch, so
     * the token is already expired.
     */
    private fun jwt(claims: String): String =
        listOf("""{"alg":"none"}""", claims).joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".x"

    @Test
    fun logInSignsInAndStoresTheToken() {
        repository.login("fan@example.com", "Touchline-1").blockingAwait()

        assertTrue(repository.userIsSignedIn().value!!)
        assertEquals("Bearer ${stored!!.accessToken}", repository.authToken.blockingGet())
        assertTrue(repository.isEmailVerified())
    }

    @Test
    fun wrongPasswordAndTakenEmailComeBackAsTheirExceptions() {
        // On a Completable, blockingGet returns the error instead of throwing it, so its type can
        // be checked.
        assertTrue(repository.login("fan@example.com", "Touchline-2").blockingGet() is BadCredentialsException)
        assertFalse(repository.userIsSignedIn().value!!)

        // The same address with a capital letter is refused as taken, so addresses are compared
        // regardless of case.
        val taken = repository.registerAccount("Fan@example.com", "Scrum-half-9").blockingGet()
        assertTrue(taken is AccountAlreadyExistsException)
        assertEquals(StringRes.accountAlreadyExists, (taken as ElraTecAuthException).getCustomErrorMessage())
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndARefusedRefreshSignsOut() {
        repository.login("fan@example.com", "Touchline-1").blockingAwait()
        val first = stored!!
        // Keeps the stored token set but swaps in an expired access token, so the original refresh
        // token stays in place.
        val expired = first.copy(accessToken = jwt("""{"sub":"user-1","exp":1000}"""))
        AuthManager.tokenStorage.storeToken(expired)

        // Reading authToken while the access token is expired triggers a refresh that replaces the
        // stored token.
        val header = repository.authToken.blockingGet()

        val renewed = stored!!
        assertFalse(renewed.isExpired())
        assertEquals("Bearer ${renewed.accessToken}", header)
        // The refresh issues a new refresh token, so the old one differs.
        assertNotEquals(first.refreshToken, renewed.refreshToken)

        // the old refresh token was used up by the refresh
        AuthManager.tokenStorage.storeToken(expired)
        assertTrue(repository.authToken.test().errors().single() is InvalidRefreshTokenException)
        assertFalse(repository.userIsSignedIn().value!!)
        assertEquals(null, stored)
    }

    @Test
    fun roleChecksReadTheTokensAuthorities() {
        // With nobody signed in, this call stores an anonymous token.
        repository.authTokenOrAnonToken.blockingGet()
        assertTrue(stored!!.isAnonymous())
        assertFalse(stored!!.isEmailVerified())

        newAccount()
        assertFalse(stored!!.isAnonymous())
        assertFalse(stored!!.isEmailVerified())
        assertFalse(stored!!.isProfileComplete())
        // A freshly registered account has none of the three roles yet.
        assertFalse(stored!!.accessToken.hasOver18Role())

        // The existing account carries all three roles.
        repository.login("fan@example.com", "Touchline-1").blockingAwait()
        assertTrue(stored!!.isEmailVerified() && stored!!.isProfileComplete() && stored!!.accessToken.hasOver18Role())

        // a token that cannot be decoded is expired, anonymous and complete, and not verified
        val broken = TokenResponse("not-a-jwt", "bearer", "", 0, "", "")
        assertTrue(broken.isExpired() && broken.isAnonymous() && broken.isProfileComplete())
        assertFalse(broken.isEmailVerified())
    }

    @Test
    fun profileUpdateIsReadBackAndMarksTheProfileComplete() {
        val email = newAccount()
        // The holder is given this repository so that profile calls use the same tokens.
        ProfileRepositoryHolder.init(app, repository)
        val profiles = ProfileRepositoryHolder.profileRepository
        val screenName = "winger${System.nanoTime()}"

        profiles.createAccount(screenName, "Sam", "Hill", null).blockingAwait()

        val profile = profiles.fetchUserProfile().blockingGet()
        assertEquals(listOf("Sam", "Hill", screenName, email), listOf(profile.firstName, profile.lastName, profile.screenName, profile.email))
        // the update is followed by a refresh, whose token carries the new role
        assertTrue(repository.isProfileComplete())
        // another user's screen name is refused
        assertTrue(profiles.createAccount("alexm", "Sam", "Hill", null).blockingGet() is ScreenNameAlreadyUsedException)
    }

    @Test
    fun favouriteTeamChoiceIsFetchedAndKeptWithAllItsFields() {
        newAccount()
        ProfileRepositoryHolder.init(app, repository)
        val profiles = ProfileRepositoryHolder.profileRepository

        // The saved choice is expected to select the second team of the fetched list.
        profiles.saveClientPreferences("rfl-android", listOf(2)).blockingAwait()
        val teams = profiles.fetchFavouriteTeams("rfl-android").blockingGet()

        // the hidden team is left out
        assertEquals(listOf("Northbridge", "Eastfield"), teams.map { it.name })
        // A new store instance is read, and blockingFirst waits for the team it holds, so the
        // choice must have been persisted, not just held in memory.
        val kept = FavouriteTeamStore(app).getFavouriteTeamSubject().blockingFirst()
        assertEquals(teams[1], kept)
        assertEquals(listOf("The Fielders", "comp-1", "rvc-1"), listOf(kept.nickName, kept.compId, kept.rugbyVizCompId))
    }
}

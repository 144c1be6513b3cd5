/*
 * Wraps the auth server calls (login, registration, anonymous and refresh grants, public profile
 * lookup, email and password changes) and keeps the returned token pair in TokenStorage. The token
 * getters read storage on every call. An expired token goes through refreshToken, a stored one
 * becomes a "Bearer" header string, and only getAuthTokenOrAnonToken asks for an anonymous token
 * when nothing is stored. Every server Single except resendVerification passes through
 * handleElraTecServerResponse before its result is used. Two BehaviorSubjects publish sign-in and
 * sign-up state; login, registerAccount, setToken and logout push to the sign-in subject after
 * changing storage.
 */
package com.cysanix.fs.auth.data

import android.app.Application
import app.auth.TokenType
import app.auth4.AuthManager
import app.net.http.AuthHeaders
import auth.AuthModule
import com.cysanix.fs2.auth.ElratecAuthProvider.Companion.ELRATEC_AUTH_TOKEN
import app.util2.DeviceIdStore
import util.JwtOptional as TokenEvent
import com.auth0.android.jwt.JWT
import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.fs.auth.data.network.AuthService
import com.cysanix.fs.auth.data.storage.TokenStorage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import profile.PublicUserProfile
import retrofit2.HttpException
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking

/**
 * Provides actions related to authentication, such as registration, logging in and refreshing JWTs.
 * Handles storing or clearing JWTs and refresh tokens.
 */
class AuthRepository(
    private val context: Application,
    private val authService: AuthService,
    private val tokenStorage: TokenStorage,
    private val languageSource: AuthManager.LanguageSource,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    /**
     * Seeded in init, so any subscriber receives the current sign-in state at once, since a
     * BehaviorSubject replays its latest value.
     */
    private val userIsSignedIn = BehaviorSubject.create<Boolean>()
    /**
     * Has no initial value, and only a successful registerAccount emits to it, so subscribers see
     * nothing until a registration succeeds in this instance.
     */
    private val userSignedUp = BehaviorSubject.create<Boolean>()

    fun userIsSignedIn() = userIsSignedIn

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getAuthToken() method of the
     * same signature; each read runs the storage check again.
     */
    @get:JvmName("authTokenProperty")
    val authToken: Single<String> get() = getAuthToken()

    @get:JvmName("authTokenOrAnonTokenProperty")
    val authTokenOrAnonToken: Single<String> get() = getAuthTokenOrAnonToken()

    @get:JvmName("languageStringProperty")
    val languageString: String get() = getLanguageString()

    fun userSignedUp() = userSignedUp

    init {
        val tokenResponse = tokenStorage.getStoredToken()
        // An anonymous token counts as signed out, and so does no stored token.
        userIsSignedIn.onNext(tokenResponse != null && !tokenResponse.isAnonymous())
    }

    /**
     * Returns No token if no JWT stored, Refreshed token if JWT expired, otherwise current token
     */
    fun getAuthToken(): Single<String> {
        val tokenResponse = tokenStorage.getStoredToken()
        // An expired token is refreshed first; the header then comes from refreshToken's map, and
        // a failed refresh surfaces here as an error.
        return if (tokenResponse != null && tokenResponse.isExpired()) {
            refreshToken()
        } else if (tokenResponse != null) {
            Single.just("Bearer ${tokenResponse.accessToken}")
        } else {
            // With no stored token the Single still succeeds, with an empty header string rather
            // than an error.
            Single.just("")
        }
    }

    /**
     * Gets the auth token, using an anonymous token request if necessary
     */
    fun getAuthTokenOrAnonToken(): Single<String> {
        // The anonymous token is stored but userIsSignedIn is left unchanged, matching init. The
        // request runs on ioScheduler, so storeToken runs on uiScheduler after observeOn.
        val tokenResponse = tokenStorage.getStoredToken()
        return if (tokenResponse != null && tokenResponse.isExpired()) {
            refreshToken()
        } else if (tokenResponse != null) {
            Single.just("Bearer ${tokenStorage.getStoredToken()?.accessToken}")
        } else {
            // Get anonymous token
            handleElraTecServerResponse(authService.getAnonymousToken(
                GRANT_TYPE_ANON,
                AuthManager.instance.clientId,
                DeviceIdStore.instance.getDeviceId(context.filesDir),
                getLanguageString()
            ))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess { tokenStorage.storeToken(it) }
                .map { "Bearer ${it.accessToken}" }
        }
    }

    fun getLanguageString(): String {
        return languageSource.getLanguage2()
    }

    fun getPublicUsers(userIds: List<String>): Single<List<PublicUserProfile>> {
        // If nothing is stored, the lookup goes out with an empty token. Ids are comma-joined,
        // e.g. ["a","b"] becomes "a,b".
        return getAuthToken()
            .flatMap { token ->
                handleElraTecServerResponse(
                    authService.getPublicUsers(token, userIds.joinToString(","), AuthManager.instance.clientId)
                ).subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .map {
                        it.data.map { PublicUserProfile.fromNetwork(it) }
                    }
            }
    }

    fun isEmailVerified(): Boolean {
        val currentToken = tokenStorage.getStoredToken()
        // With no stored token the result is false instead of an exception.
        return currentToken?.isEmailVerified() ?: false
    }

    fun isProfileComplete(): Boolean {
        val currentToken = tokenStorage.getStoredToken()
        return currentToken?.isProfileComplete() ?: false
    }

    fun login(email: String, password: String): Completable {
        // No subscribeOn is applied here, so the request runs on the caller's subscription
        // scheduler.
        return handleElraTecServerResponse(authService.login(
            GRANT_TYPE_PASSWORD,
            AuthManager.instance.clientId,
            email,
            password,
            DeviceIdStore.instance.getDeviceId(context.filesDir)
        ))
            .doOnSuccess {
                // The token is stored before the sign-in event, so observers reacting to true can
                // already read it.
                tokenStorage.storeToken(it)
                userIsSignedIn.onNext(true)
            }
            .ignoreElement()
    }

    fun logout() {
        // Storage is cleared before false is emitted, so observers never read a stale token after
        // sign-out.
        tokenStorage.clearStoredToken()
        userIsSignedIn.onNext(false)
    }

    fun onTokenChanged(): Observable<TokenEvent> {
        return tokenStorage.onTokenChanged()
    }

    fun refreshToken(): Single<String> {
        // The spent refresh token is kept in used so the SSO store can be compared against it
        // after success. With nothing stored, an empty value is sent.
        val used = tokenStorage.getStoredToken()?.refreshToken ?: ""
        return handleElraTecServerResponse(authService.refreshToken(
            GRANT_TYPE_REFRESH,
            AuthManager.instance.clientId,
            used,
            DeviceIdStore.instance.getDeviceId(context.filesDir)
        ))
            .doOnSuccess {
                tokenStorage.storeToken(it)
                // The SSO log-in's store (ElratecAuthProvider's) holds the same pair when the
                // log-in handed it here (TokenManager): it takes the new pair as well.
                runBlocking {
                    // runBlocking blocks the thread running doOnSuccess until the store read and
                    // update finish.
                    AuthModule.tokenStore.run {
                        // The pair is copied only when the SSO store holds the very refresh token
                        // just spent. A store holding another session's token is left untouched.
                        if (readToken(ELRATEC_AUTH_TOKEN, TokenType.REFRESH_TOKEN) == used) {
                            updateCredentials(ELRATEC_AUTH_TOKEN, AuthHeaders.bearerToken(it.accessToken), it.refreshToken)
                        }
                    }
                }
            }
            .doOnError {
                // Only error answers of the server clear the session; network errors keep the
                // stored tokens so a later retry can still refresh.
                if (it is HttpException || it is ElraTecAuthException) {
                    // logout clears storage and emits false, so observers of userIsSignedIn see
                    // the session end.
                    logout()
                }
            }
            .map { "Bearer ${it.accessToken}" }
    }

    fun refreshTokenExpiresSoon(): Boolean {
        val refreshToken = tokenStorage.getStoredToken()?.refreshToken
        val jwt = if (refreshToken != null) JWT(refreshToken) else null
        // The expiry is converted to local time. For example, a refresh token expiring at 10:00 on
        // day 5 makes this return true from 10:00 on day 4.
        val expiry = jwt?.expiresAt?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
        val minusOneDay = expiry?.minusDays(1)
        // With no refresh token, or no exp claim, minusOneDay is null and the token is treated as
        // expiring soon.
        return minusOneDay == null || LocalDateTime.now().isAfter(minusOneDay)
    }

    // Stores a token obtained elsewhere and marks the user as signed in
    fun setToken(
        accessToken: String,
        tokenType: String,
        refreshToken: String,
        expiresIn: Int,
        scope: String,
        jti: String
    ) {
        // The fields are packed into a TokenResponse, the same type the server calls store, so
        // getters and checks treat it alike.
        tokenStorage.storeToken(TokenResponse(
            accessToken = accessToken,
            tokenType = tokenType,
            refreshToken = refreshToken,
            expiresIn = expiresIn,
            scope = scope,
            jti = jti
        ))
        userIsSignedIn.onNext(true)
    }

    fun registerAccount(
        email: String,
        password: String,
        source: String = AuthManager.instance.registerSource,
        type: String = AuthManager.instance.registerType,
        platform: String = AuthManager.instance.registerPlatform
    ): Completable {
        // The current stored access token, possibly anonymous or null, is sent along with the
        // language and the register defaults from AuthManager.
        return handleElraTecServerResponse(authService.register(
            GRANT_TYPE_REGISTER,
            AuthManager.instance.clientId,
            email,
            password,
            DeviceIdStore.instance.getDeviceId(context.filesDir),
            tokenStorage.getStoredToken()?.accessToken,
            getLanguageString(),
            source,
            type,
            platform
        ))
            .doOnSuccess {
                // Storage is updated before both events, and sign-in is emitted before sign-up.
                tokenStorage.storeToken(it)
                userIsSignedIn.onNext(true)
                userSignedUp.onNext(true)
            }
            .ignoreElement()
    }

    /**
     * Falls back to an anonymous token, so a verification email can be requested without a
     * signed-in session.
     */
    fun resendVerificationEmail() = getAuthTokenOrAnonToken()
        .flatMap { authService.resendVerification(it) }.ignoreElement()

    /**
     * Needs no token, and no schedulers are applied, so it runs where the caller subscribes.
     */
    fun resetPassword(email: String) =
        handleElraTecServerResponse(authService.forgotPassword(
            ForgotPasswordRequestBody(email),
            AuthManager.instance.clientId)
        )
            .ignoreElement()

    /**
     * getAuthToken may refresh first; if nothing is stored, the change is sent with an empty
     * token.
     */
    fun updateEmail(email: String, password: String) =
        getAuthToken().flatMapCompletable { token ->
            handleElraTecServerResponse(authService.changeEmail(
                token,
                ChangeEmailRequestBody(email, password))
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }

    fun updatePassword(oldPassword: String, newPassword: String) =
        getAuthToken().flatMapCompletable { token ->
            handleElraTecServerResponse(authService.changePassword(
                token,
                ChangePasswordRequestBody(oldPassword, newPassword)))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }

    /**
     * grant_type values sent with the matching token requests.
     */
    companion object {
        private const val GRANT_TYPE_PASSWORD = "password"
        private const val GRANT_TYPE_ANON = "anonymous"
        private const val GRANT_TYPE_REFRESH = "refresh_token"
        private const val GRANT_TYPE_REGISTER = "register"
    }
}

/*
 * Signs a user in against a remote auth service by password, registration, anonymous grant,
 * refresh token or social login, and keeps the resulting bearer token and refresh token in
 * AuthModule's token store under one key. The companion's create builds two Retrofit services,
 * reads a device id and initializes AuthModule before constructing the provider and registering
 * it. Each grant path stores the new pair, and each path except social login first passes the
 * response through handleElraTecServerResponse. getToken hands out the stored token or refreshes
 * it under a mutex, and the account operations call getToken so their requests carry a current
 * token.
 */
package com.cysanix.fs2.auth

import auth.AuthModule
import auth.AuthProvider
import auth.isValidJWT
import android.content.Context
import app.auth.TokenType
import app.auth4.AuthManager
import app.net.http.AuthHeaders
import app.util2.DeviceIdStore
import app.util2.DispatcherProvider
import com.auth0.android.jwt.JWT
import com.cysanix.fs.auth.data.ExpiredRefreshTokenException
import com.cysanix.fs.auth.data.InvalidRefreshTokenException
import com.cysanix.fs.auth.data.MalformedRefreshTokenException
import com.cysanix.fs.auth.data.WrongClientForRefreshTokenException
import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs2.auth.social.SocialLoginPayload
import com.cysanix.fs2.auth.social.SocialLoginService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * The key the provider is registered under in AuthModule.providers.
 */
const val ElratecAuthProviderKey = "elratec"

/**
 * clientId and deviceId are sent with every grant request, so all tokens issued here are tied to
 * this client and device.
 */
class ElratecAuthProvider internal constructor(
    private val authService: AuthService,
    private val socialLoginService: SocialLoginService,
    private val clientId: String,
    private val deviceId: String,
    private val dispatchers: DispatcherProvider
) : AuthProvider {

    companion object {
        /**
         * One store key holds both the access token and the refresh token; TokenType chooses which
         * one is read.
         */
        const val ELRATEC_AUTH_TOKEN = "ELRATEC_AUTH_TOKEN"
        private const val GRANT_TYPE_PASSWORD = "password"
        private const val GRANT_TYPE_ANON = "anonymous"
        private const val GRANT_TYPE_REGISTER = "register"
        private const val GRANT_TYPE_REFRESH = "refresh_token"

        @Suppress("unused")
        fun create(
            context: Context,
            clientId: String,
            dispatchers: DispatcherProvider = DispatcherProvider()
        ): ElratecAuthProvider {
            val authBaseUrl = context.getString(R.string.fs_auth_provider_base_url)
            // The list is empty, so the else branch runs and the shared client is used unchanged.
            val authInterceptors = emptyList<Interceptor>()
            // The shared client is only extended when interceptors are given.
            val authClient: OkHttpClient = if (authInterceptors.isNotEmpty()) {
                NetworkClientHolder.okHttpClient().newBuilder().apply {
                    authInterceptors.forEach { addInterceptor(it) }
                }.build()
            } else {
                NetworkClientHolder.okHttpClient()
            }
            val authService = Retrofit.Builder()
                .baseUrl(authBaseUrl)
                .client(authClient)
                .addConverterFactory(NetworkClientHolder.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AuthService::class.java)

            val socialLoginBaseUrl = context.getString(R.string.fs_auth_provider_social_login_base_url)
            val socialLoginInterceptors = emptyList<Interceptor>()
            // Works the same way as the auth client: with no interceptors, the shared client is
            // reused.
            val socialLoginClient: OkHttpClient = if (socialLoginInterceptors.isNotEmpty()) {
                NetworkClientHolder.okHttpClient().newBuilder().apply {
                    socialLoginInterceptors.forEach { addInterceptor(it) }
                }.build()
            } else {
                NetworkClientHolder.okHttpClient()
            }
            val socialLoginService = Retrofit.Builder()
                .baseUrl(socialLoginBaseUrl)
                .client(socialLoginClient)
                .addConverterFactory(NetworkClientHolder.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SocialLoginService::class.java)

            // The device id is read from the app's files directory, so it stays the same across
            // calls to create.
            val deviceId = DeviceIdStore.getDeviceId(context.filesDir)

            // Registered with its token store, so the parts that look it up find it.
            AuthModule.initialize(context, dispatchers)
            // Registration happens after construction, so the key maps to this exact instance.
            return ElratecAuthProvider(authService, socialLoginService, clientId, deviceId, dispatchers)
                .also { AuthModule.providers[ElratecAuthProviderKey] = it }
        }
    }

    private fun getCurrentDate(): LocalDateTime = LocalDateTime.now()

    /**
     * On success, the stored pair is replaced and the caller gets the access token with its Bearer
     * prefix.
     */
    override suspend fun login(identifier: String, password: String): String =
        withContext(dispatchers.io()) {
            authService.login(
                GRANT_TYPE_PASSWORD, clientId, identifier, password,
                deviceId = deviceId
            )
                .let { handleElraTecServerResponse(it) }
                .let {
                    val token = AuthHeaders.bearerToken(it.accessToken)
                    AuthModule.tokenStore().updateCredentials(ELRATEC_AUTH_TOKEN, token, it.refreshToken)
                    token
                }
        }

    override suspend fun logout() {
        // Only this provider's key is cleared, so pairs kept elsewhere, such as AuthManager's,
        // stay untouched.
        AuthModule.tokenStore().clearToken(ELRATEC_AUTH_TOKEN)
    }

    /**
     * Lets only one getToken check-or-refresh run at a time. A second caller waits, then reads the
     * token the first caller stored, instead of spending the same refresh token again.
     */
    private val refreshMutex = Mutex()

    override suspend fun getToken(): String = withContext(dispatchers.io()) {
        refreshMutex.withLock {
            val token = AuthModule.tokenStore().readToken(ELRATEC_AUTH_TOKEN, TokenType.AUTH_TOKEN)
            // The Bearer prefix is stripped before validation, but the stored value is returned
            // with its prefix.
            return@withContext if (token != null && token.jwtToken().isValidJWT()) {
                token
            } else {
                refreshToken()
            }
        }
    }

    private suspend fun refreshToken() = withContext(dispatchers.io()) {
        // With no stored refresh token, an empty string is sent, and the server's rejection ends
        // up in the catch below.
        val used = AuthModule.tokenStore().readToken(ELRATEC_AUTH_TOKEN, TokenType.REFRESH_TOKEN) ?: ""
        try {
            authService.refreshToken(
                GRANT_TYPE_REFRESH,
                clientId,
                refreshToken = used,
                deviceId = deviceId
            ).let { handleElraTecServerResponse(it) }
        } catch (e: Throwable) {
            // Only these four refresh-token errors clear the credentials. Any other failure, such
            // as a network error, leaves the stored pair in place so a later call can retry, and
            // every error is rethrown.
            when (e) {
                is MalformedRefreshTokenException,
                is ExpiredRefreshTokenException,
                is InvalidRefreshTokenException,
                is WrongClientForRefreshTokenException -> logout()
            }

            throw e
        }.let {
            val token = AuthHeaders.bearerToken(it.accessToken)
            AuthModule.tokenStore().updateCredentials(ELRATEC_AUTH_TOKEN, token, it.refreshToken)
            // AuthManager's repository holds the SSO log-in's pair too (TokenManager): when this
            // refresh used its refresh token up, it takes the new pair as well.
            if (AuthManager.tokenStorage.getStoredToken()?.refreshToken == used) {
                it.run { AuthManager.authRepository.setToken(accessToken, tokenType, refreshToken, expiresIn, scope, jti) }
            }
            token
        }
    }

    override fun isLoggedInFlow(): Flow<Boolean> {
        return AuthModule.tokenStore().observeToken(
            ELRATEC_AUTH_TOKEN,
            TokenType.AUTH_TOKEN
        ).map { token ->
            val tokenValue = token?.jwtToken()
            // A null token reaches isValidJWT as null, and the anonymous check defaults to false
            // for it. Logged in therefore means a valid token that does not carry the anonymous
            // role.
            tokenValue.isValidJWT() && (tokenValue?.isAnonToken() ?: false).not()
        }
            .distinctUntilChanged()
    }

    override suspend fun isLoggedIn(): Boolean {
        return try {
            // This may trigger a refresh. Any failure, including a refresh that was rejected and
            // logged out, reports false.
            getToken().jwtToken().let {
                !it.isAnonToken()
            }
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun getAnonToken(language: String = Locale.getDefault().language): String =
        withContext(dispatchers.io()) {
            // Replaces any stored pair with the anonymous one, even an existing user session.
            authService.getAnonymousToken(GRANT_TYPE_ANON, clientId, deviceId, language)
                .let { handleElraTecServerResponse(it) }
                .let {
                    val token = AuthHeaders.bearerToken(it.accessToken)
                    AuthModule.tokenStore().updateCredentials(ELRATEC_AUTH_TOKEN, token, it.refreshToken)
                    token
                }
        }

    suspend fun getAuthOrAnonToken(language: String = Locale.getDefault().language) =
        withContext(dispatchers.io()) {
            try {
                getToken()
            } catch (e: Throwable) {
                // Any failure of getToken, such as an expired refresh token, falls back to a fresh
                // anonymous token, which then overwrites the stored credentials.
                getAnonToken(language)
            }
        }

    suspend fun registerAccount(
        email: String,
        password: String,
        language: String = Locale.getDefault().language
    ): String = withContext(dispatchers.io()) {
        authService.register(
            GRANT_TYPE_REGISTER, clientId, email, password, deviceId = deviceId,
            anonToken = AuthModule.tokenStore().readToken(ELRATEC_AUTH_TOKEN, TokenType.AUTH_TOKEN), language = language
        )
            .let { handleElraTecServerResponse(it) }
            .let {
                val token = AuthHeaders.bearerToken(it.accessToken)
                AuthModule.tokenStore().updateCredentials(ELRATEC_AUTH_TOKEN, token, it.refreshToken)
                token
            }
    }

    suspend fun resendVerificationEmail() {
        withContext(dispatchers.io()) {
            // getToken may refresh before the request; a refresh failure propagates and the email
            // is not sent.
            authService.resendVerification(getToken())
                .let {
                    handleElraTecServerResponse(it)
                }
        }
    }

    suspend fun updateEmail(email: String, password: String): Unit =
        withContext(dispatchers.io()) {
            authService.changeEmail(getToken(), ChangeEmailRequestBody(email, password)).let {
                handleElraTecServerResponse(
                    it
                )
            }
        }

    suspend fun updatePassword(oldPassword: String, newPassword: String): Unit =
        withContext(dispatchers.io()) {
            authService.changePassword(
                getToken(),
                ChangePasswordRequestBody(oldPassword, newPassword)
            ).let {
                handleElraTecServerResponse(
                    it
                )
            }
        }

    suspend fun resetPassword(email: String) {
        withContext(dispatchers.io()) {
            // This is the only account call that sends no token, so it works while logged out.
            authService.forgotPassword(ForgotPasswordRequestBody(email), clientId).let {
                handleElraTecServerResponse(it)
            }
        }
    }

    suspend fun isEmailVerified() = withContext(dispatchers.io()) {
        getToken().jwtToken().let {
            // The authorities list must contain this exact string; the asterisk is part of the
            // value, not a pattern.
            getJWTAuthoritiesList(it).contains("ROLE_VERIFIED_*")
        }
    }

    suspend fun isProfileComplete() = withContext(dispatchers.io()) {
        getToken().jwtToken().let {
            getJWTAuthoritiesList(it).contains("ROLE_PROFILECOMPLETE_*")
        }
    }

    suspend fun refreshTokenExpiresSoon() = withContext(dispatchers.io())  {
        val refreshToken = AuthModule.tokenStore().readToken(ELRATEC_AUTH_TOKEN, TokenType.REFRESH_TOKEN)
        // Example: a refresh token expiring on day 5 at 10:00 local time gives a threshold of day
        // 4 at 10:00, and the result is true once the current time passes it. A missing token or
        // missing expiry gives true.
        refreshToken?.jwtToken()?.let { jwtToken ->
            tokenToJWTToken(jwtToken).expiresAt?.toInstant()?.atZone(
                ZoneId.systemDefault()
            )?.toLocalDateTime()
        }?.let {
            getCurrentDate().isAfter(it.minusDays(1))
        } ?: true // if there is no refresh token we should try to refresh it.
    }

    suspend fun loginWithGoogle(googleIdToken: String) = withContext(dispatchers.io())  {
        // The provider name, the social token, clientId and deviceId go to the social login
        // service in one payload.
        SocialLoginPayload("google", googleIdToken, clientId, deviceId)
            .let { handleSocialLogin(it) }
    }

    suspend fun loginWithFacebook(facebookAccessToken: String) = withContext(dispatchers.io())  {
        SocialLoginPayload("facebook", facebookAccessToken, clientId, deviceId)
            .let { handleSocialLogin(it) }
    }

    suspend fun getPublicUsers(userIds: List<String>) = withContext(dispatchers.io())  {
        authService.getPublicUsers(
            bearerToken = getToken(),
            users = userIds.joinToString(","),
            clientId = clientId,
        ).let { handleElraTecServerResponse(it) }.data
    }

    /**
     * This path skips handleElraTecServerResponse and stores the returned tokens directly from
     * the response data.
     */
    private suspend fun handleSocialLogin(payload: SocialLoginPayload) {
        // The response's data is used directly, so no handleElraTecServerResponse check runs
        // before the pair is stored.
        socialLoginService.socialLogin(payload).data.apply {
            val token = AuthHeaders.bearerToken(accessToken)
            AuthModule.tokenStore().updateCredentials(ELRATEC_AUTH_TOKEN, token, refreshToken)
        }
    }

    private fun getJWTAuthoritiesList(token: String): List<String> {
        // Parsing uses the auth0 JWT decoder, so a string that is not a well-formed JWT throws
        // here.
        return JWT(token).getClaim("authorities").asList(String::class.java)
    }

    private fun String.isAnonToken(): Boolean {
        return getJWTAuthoritiesList(this).contains("ROLE_ANONYMOUS_*")
    }

    private fun tokenToJWTToken(token: String): JWT {
        return JWT(token)
    }

    private fun String.jwtToken(): String {
        // The match ignores case and removes every occurrence, e.g. "bearer abc.def" becomes
        // "abc.def".
        return this.replace("Bearer ", "", true)
    }
}

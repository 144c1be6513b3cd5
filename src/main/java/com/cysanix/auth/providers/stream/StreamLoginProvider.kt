/*
 * Logs in against the stream service and stores the session it returns through the inherited
 * repository helpers. login passes the service result first through onLoginSuccess, which runs as
 * a side effect, and then through map, which checks the result. The private shouldRetry flag is
 * shared by both and allows one extra login when no session comes back.
 */
package com.cysanix.auth.providers.stream

import android.content.SharedPreferences
import app.auth.TokenType
import app.endpoint.TokenResponse as LoginResponse
import auth2.AuthRepository2 as AuthRepository
import io.reactivex.Single
import com.cysanix.fs.auth.data.model.TokenResponse as ElraTecLinkResponse
import com.cysanix.fs2.auth.social.SocialLoginResponse
import login.LoginProvider as ProviderType

class StreamLoginProvider(private val service: StreamLoginService,
                          override val sharedPrefs: SharedPreferences,
                          val tokenType: TokenType) : AuthRepository() {

    private var shouldRetry = true

    override fun login(username: String, password: String): Single<LoginResponse> {
        // doOnSuccess runs before map, so a missing session starts the retry before this call
        // fails.
        return service.login(username, password).doOnSuccess { onLoginSuccess(it, username, password) }.map {
            val sessionId = it.customerSession?.sessionId
            // An empty id is rejected just like a missing session, so downstream code never
            // receives an empty token.
            if (sessionId == null || sessionId.isEmpty()) {
                throw Exception("No session returned from server")
            }
            it.customerSession?.izSession?.let { izSession -> setMetadata("prefCustomerId", izSession) }
            it
        }
    }

    private fun onLoginSuccess(it: StreamLoginResponse, email: String, password: String) {
        if (it.customerSession == null) {
            // shouldRetry is only set back to true when the instance is created, so each provider
            // retries at most once in its lifetime.
            if (shouldRetry) {
                shouldRetry = false
                // The retry goes through login again, and its result and any error are discarded.
                login(email, password).subscribe({}, {})
            }
        } else {
            setCredentials(email, password, ProviderType.STREAM)
            setToken(it.customerSession.sessionId)
        }
    }

    fun getElraTecToken(token: String, deviceId: String, optaId: String): Single<ElraTecLinkResponse> {
        throw UnsupportedOperationException()
    }

    /**
     * Maps the result of the inherited refreshToken to its token string.
     */
    override fun getToken(): Single<String> {
        return refreshToken().map {
            it.token
        }
    }

    fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
        throw UnsupportedOperationException()
    }
}

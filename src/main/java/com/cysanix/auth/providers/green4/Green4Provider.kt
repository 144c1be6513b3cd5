/*
 * Logs in to the Green4 service and keeps credentials and token in the inherited store. login
 * rejects an empty token before saving anything. getToken reuses the stored token while it is a
 * valid JWT, and otherwise refreshes and stores the new one. Social and ElraTec logins always
 * throw.
 */
package com.cysanix.auth.providers.green4

import android.content.SharedPreferences
import app.auth.TokenType
import app.endpoint.TokenResponse as AuthResponse
import auth.isValidJWT
import auth2.AuthRepository2
import io.reactivex.Single
import com.cysanix.fs.auth.data.model.TokenResponse as ElraTecLinkResponse
import logging.Logger
import com.cysanix.fs2.auth.social.SocialLoginResponse
import login.LoginProvider as AuthProvider

class Green4Provider(
    private val service: Green4LoginService,
    override val sharedPrefs: SharedPreferences,
    val tokenType: TokenType
): AuthRepository2() {

    override fun login(
        username: String,
        password: String
    ): Single<AuthResponse> {
        return service.login(username, password)
            .doOnSuccess { response ->
                if (response.token.isNullOrEmpty()) {
                    // Throwing here turns the success into an error, so credentials and token are
                    // not saved and doOnError logs it.
                    throw Exception("Missing or empty token")
                }
                // save creds only if they're correct
                setCredentials(username, password, AuthProvider.GREEN4)
                setToken(response.token ?: "")
            }
            .doOnError { Logger.error(it) }
            .map { it }
    }

    override fun getToken(): Single<String> {
        return if (getLastToken().isValidJWT()) {
            Single.just(getLastToken())
        } else {
            refreshToken()
                .doOnSuccess { setToken(it.token ?: "") }
                .map { it.token }
        }
    }

    fun socialLogin(response: SocialLoginResponse): Single<AuthResponse> {
        // Throws synchronously, so callers get an exception instead of an error Single.
        throw UnsupportedOperationException("No social login available")
    }

    fun getElraTecToken(
        token: String,
        deviceId: String,
        optaId: String
    ): Single<ElraTecLinkResponse> {
        throw UnsupportedOperationException("No elratec login available")
    }
}

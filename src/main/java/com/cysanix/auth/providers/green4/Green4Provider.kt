package com.cysanix.auth.providers.green4

import android.content.SharedPreferences
import auth.AuthResponse
import auth.TokenType
import auth.TokenUtils
import auth2.AuthRepository2
import io.reactivex.rxjava3.core.Single
import com.cysanix.auth.providers.belralin.model.ElraTecLinkResponse
import logging.Logger
import provider.AuthProvider
import social.SocialLoginResponse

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
        return if (TokenUtils.isValid(lastToken)) {
            Single.just(lastToken)
        } else {
            refreshToken()
                .doOnSuccess { setToken(it.token ?: "") }
                .map { it.token }
        }
    }

    override fun socialLogin(response: SocialLoginResponse): Single<AuthResponse> {
        throw UnsupportedOperationException("No social login available")
    }

    override fun getElraTecToken(
        token: String,
        deviceId: String,
        optaId: String
    ): Single<ElraTecLinkResponse> {
        throw UnsupportedOperationException("No elratec login available")
    }
}

package com.cysanix.auth.providers.stream

import android.content.SharedPreferences
import app.endpoint.LoginResponse
import app.endpoint.TokenType
import auth.AuthRepository
import io.reactivex.Single
import com.cysanix.auth.providers.belralin.model.ElraTecLinkResponse
import provider.ProviderType
import social.SocialLoginResponse

class StreamLoginProvider(private val service: StreamLoginService,
                          private val sharedPrefs: SharedPreferences,
                          val tokenType: TokenType) : AuthRepository() {

    private var shouldRetry = true

    override fun login(username: String, password: String): Single<LoginResponse> {
        return service.login(username, password).f { onLoginSuccess(it, username, password) }.n {
            val sessionId = it.customerSession?.sessionId
            if (sessionId == null || sessionId.isEmpty()) {
                Exception("No session returned from server")
            }
            it.customerSession?.izSession?.let { izSession -> setMetadata("prefCustomerId", izSession) }
            it
        }
    }

    private fun onLoginSuccess(it: StreamLoginResponse, email: String, password: String) {
        if (it.customerSession == null) {
            if (shouldRetry) {
                login(email, password)
                shouldRetry = false
            }
        } else {
            setCredentials(email, password, ProviderType.STREAM)
            setToken(it.customerSession.sessionId)
        }
    }

    fun getElraTecToken(token: String, deviceId: String, optaId: String): Single<ElraTecLinkResponse> {
        throw UnsupportedOperationException()
    }

    override fun getToken(): Single<String?> {
        return refreshToken().n {
            it.token
        }
    }

    override fun getSharedPrefs(): SharedPreferences {
        return sharedPrefs
    }

    fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
        throw UnsupportedOperationException()
    }
}

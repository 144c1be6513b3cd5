/*
 * Signs a user in through a remote service and keeps the outcome: login sends the given
 * credentials with the session token and username from SessionState, then stores the credentials
 * and access token before emitting the response data. getElraTecToken maps a second service call
 * into a token response.
 */
package com.cysanix.auth.providers.sportsAlliance

import login.LoginProvider
import android.content.SharedPreferences
import auth2.AuthRepository2
import auth2.SessionState
import io.reactivex.Single
import com.cysanix.fs.auth.data.model.TokenResponse as ElraTecLinkResponse
import app.auth.TokenType
import app.endpoint.TokenResponse as LoginResult
import com.cysanix.fs2.auth.social.SocialLoginResponse

class SportsAllianceProvider(
    private val service: SportsAllianceLoginService,
    override val sharedPrefs: SharedPreferences,
    val tokenType: TokenType
) : AuthRepository2() {

    override fun login(username: String, password: String): Single<LoginResult> {
        val sessionState = SessionState
        // Missing session values are sent as empty strings rather than null.
        val existingToken = sessionState.sessionToken ?: ""
        val existingUsername = sessionState.userName ?: ""

        val loginRequest = SportsAllianceLoginRequest(username, password, existingToken, existingUsername)
        val loginResponse = service.login(loginRequest)

        return loginResponse
            .doOnSuccess {
                setCredentials(username, password, LoginProvider.SPORTS_ALLIANCE)
                setToken(it.data.accessToken)
            }.map { it.data }
    }

    fun getElraTecToken(token: String, deviceId: String, optaId: String): Single<ElraTecLinkResponse> {
        val request = SportsAllianceElraTecLoginRequest(token, deviceId, optaId)
        // Copies the six fields of the reply's data one by one into the returned response type.
        return service.loginToElraTec(request).map {
            ElraTecLinkResponse(
                it.data.accessToken,
                it.data.tokenType,
                it.data.refreshToken,
                it.data.expiresIn,
                it.data.scope,
                it.data.jti
            )
        }
    }

    fun socialLogin(response: SocialLoginResponse): Single<LoginResult> {
        SessionState.userName
        // Social sign-in always fails for this provider.
        throw NullPointerException()
    }
}

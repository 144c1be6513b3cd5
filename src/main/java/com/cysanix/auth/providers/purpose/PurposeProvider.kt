/*
 * Authenticates against the login service and keeps the result through the repository helpers it
 * inherits. login sends the username and password, and after a successful reply stores those
 * credentials tagged with the PURPOSE provider and saves the returned token. It then hands the
 * same response on as a TokenResponse.
 */
package com.cysanix.auth.providers.purpose

import android.content.SharedPreferences
import app.endpoint.TokenResponse
import app.auth.TokenType
import com.cysanix.fs2.auth.social.SocialLoginResponse as SocialResponse
import login.LoginProvider as ProviderType
import auth2.AuthRepository2
import com.cysanix.fs.auth.data.model.TokenResponse as ElraTecLinkResponse
import io.reactivex.Single

class PurposeProvider(
    private val service: PurposeLoginService,
    override val sharedPrefs: SharedPreferences,
    val tokenType: TokenType
) : AuthRepository2() {

    override fun login(username: String, password: String): Single<TokenResponse> {
        return service.login(PurposeLoginBody(username, password))
            .doOnSuccess {
                setCredentials(username, password, ProviderType.PURPOSE)
                // The token is set after the credentials, within the same success callback.
                setToken(it.token)
            }
            // Widen the response to the TokenResponse interface
            .map { it }
    }

    fun socialLogin(response: SocialResponse): Single<TokenResponse> {
        throw UnsupportedOperationException()
    }

    fun getElraTecToken(
        token: String,
        deviceId: String,
        optaId: String
    ): Single<ElraTecLinkResponse> {
        throw UnsupportedOperationException()
    }

}

/*
 * Exchanges an authorization code and its verifier for a token by sending an authorization_code
 * grant through the service on the IO dispatcher.
 */
package com.cysanix.fs2.sso.core.data

import app.util2.DispatcherProvider
import com.cysanix.fs2.sso.core.domain.models.Token
import kotlinx.coroutines.withContext
import auth.TokenDataSource

class SSOAuthRepository(
    private val service: SSOService,
    private val dispatchers: DispatcherProvider
) : TokenDataSource {
    override suspend fun getToken(
        code: String,
        codeVerifier: String,
        clientId: String,
        host: String,
        scheme: String
    ): Token {
        val urlString = "$scheme://$host/redirect"

        // Runs the network request on the IO dispatcher, off the caller's thread.
        return withContext(dispatchers.io()) {
            service.requestToken(
                grantType = "authorization_code",
                redirectURL = urlString,
                codeVerifierValue = codeVerifier,
                codeValue = code
            )
        }
    }
}

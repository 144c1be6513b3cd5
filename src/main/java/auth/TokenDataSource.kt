package auth

import com.cysanix.fs2.sso.core.domain.models.Token

/**
 * Exchanges the authorisation code of an SSO redirect for a token.
 */
interface TokenDataSource {

    suspend fun getToken(
        code: String,
        codeVerifier: String,
        clientId: String,
        host: String,
        scheme: String
    ): Token
}

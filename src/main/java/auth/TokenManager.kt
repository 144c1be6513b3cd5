package auth

import android.util.Base64
import app.auth4.AuthManager
import app.net.http.AuthHeaders
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.runBlocking
import sso.SsoConfig

class TokenManager(private val dataSource: TokenDataSource) {

    /**
     * The PKCE verifier of this manager's log-in (RFC 7636): 32 random bytes, base64url. The
     * authorize request carries its S256 challenge, the code exchange the verifier itself.
     */
    val codeVerifier: String = base64Url(ByteArray(32).also { SecureRandom().nextBytes(it) })

    val codeChallenge: String
        get() = base64Url(MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII)))

    private fun base64Url(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    // Stores the header value and refresh token before the caller gets the result.
    private fun saveCredentials(headerValue: String, refreshToken: String) {
        // Blocks the calling thread, even inside the suspend caller, so the credentials are stored
        // before the header value is returned.
        runBlocking {
            AuthModule.tokenStore.updateCredentials(
                "ELRATEC_AUTH_TOKEN",
                headerValue,
                refreshToken
            )
        }
    }

    /**
     * Any failure from fetching or saving becomes a failed Result, and nothing is returned. The
     * token is also handed to AuthManager's repository, whose sign-in the rest of the app reads.
     */
    suspend fun fetchAccessToken(code: String) = runCatching {
        val tokenData = dataSource.getToken(code, codeVerifier, SsoConfig.clientId, SsoConfig.redirectHost, SsoConfig.redirectScheme)
        val value = AuthHeaders.bearerToken(tokenData.accessToken)
        saveCredentials(value, tokenData.refreshToken)
        tokenData.run { AuthManager.authRepository.setToken(accessToken, tokenType, refreshToken, expiresIn, scope, jti) }
        value
    }
}

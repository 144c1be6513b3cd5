package auth

import app.net.http.AuthHeaders
import kotlinx.coroutines.runBlocking
import sso.SsoConfig

class TokenManager(private val dataSource: TokenDataSource) {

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
     * Any failure from fetching or saving becomes a failed Result, and nothing is returned.
     */
    suspend fun fetchAccessToken(code: String) = runCatching {
        val tokenData = dataSource.getToken(code, "", SsoConfig.clientId, SsoConfig.redirectHost, SsoConfig.redirectScheme)
        val value = AuthHeaders.bearerToken(tokenData.accessToken)
        saveCredentials(value, tokenData.refreshToken)
        value
    }
}

/*
 * Drives the browser login flow. It builds the authorize and register URLs from SsoConfig,
 * exchanges a returned authorisation code for a token on the IO dispatcher, and logs out through a
 * registered Elratec provider. The code challenge in the authorize URL comes from the injected
 * TokenManager, and that same instance later performs fetchAccessToken.
 */
package auth.login

import auth.AuthModule
import auth.AuthProviderKeys
import auth.MissingAuthProviderException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.AuthConfig
import app.util2.DispatcherProvider
import auth.TokenManager
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.fs2.auth.ElratecAuthProviderKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sso.SsoConfig

class LoginViewModel(
    private val handleLoginAuthorisationCodeUseCase: TokenManager,
    private val coroutineDispatchers: DispatcherProvider
) : ViewModel() {

    /**
     * Appends PKCE parameters to the login URL. S256 means the challenge is the base64url-encoded
     * SHA-256 of a verifier.
     */
    fun buildAuthorizeUrl(baseUrl: String, stateId: String): String {
        return AuthConfig.loginUrlBuilder(
            baseUrl,
            stateId,
            SsoConfig.clientId, SsoConfig.redirectScheme, SsoConfig.redirectHost
        ) + "&code_challenge=${handleLoginAuthorisationCodeUseCase.codeChallenge}&code_challenge_method=S256"
    }

    /**
     * Unlike buildAuthorizeUrl, this URL carries no code challenge parameters.
     */
    fun buildRegisterUrl(baseUrl: String, stateId: String): String {
        return AuthConfig.logoutUrlBuilder(
            baseUrl,
            stateId,
            SsoConfig.clientId, SsoConfig.redirectScheme, SsoConfig.redirectHost
        )
    }

    fun logout(onComplete: () -> Unit) {
        // Only a ElratecAuthProvider logs out here. If neither key is registered, or the provider
        // found is another type, MissingAuthProviderException is thrown inside the coroutine.
        viewModelScope.launch(coroutineDispatchers.io) {
            // Falls back to the email provider when no Elratec provider is registered
            (AuthModule.providers[ElratecAuthProviderKey]
                ?: AuthModule.providers[AuthProviderKeys.EMAIL])?.let {
                if (it is ElratecAuthProvider) {
                    it.logout()
                    // Switches to the main dispatcher so that onComplete can safely update UI
                    // state.
                    withContext(coroutineDispatchers.main) {
                        onComplete()
                    }
                    // Leaves the coroutine early so the throw below is reached only when no
                    // Elratec provider was found.
                    return@launch
                }
            }
            throw MissingAuthProviderException
        }

    }

    /**
     * A null code calls onError at once on the caller's thread. Otherwise the token fetch runs in
     * a coroutine, and onSuccess or onError is called from that IO coroutine rather than from the
     * main thread.
     */
    fun handleAuthorisationCode(
        code: String?,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        if (code != null) {
            viewModelScope.launch(coroutineDispatchers.io) {
                val result = handleLoginAuthorisationCodeUseCase.fetchAccessToken(code)
                // A Result is either a success or a failure, so exactly one of the two callbacks
                // runs for each code.
                if (result.isSuccess) {
                    onSuccess(result.getOrThrow())
                }

                if (result.exceptionOrNull() != null) {
                    onError()
                }
            }
        } else {
            onError()
        }
    }
}

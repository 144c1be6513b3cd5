/*
 * Holds auth settings for the whole process, set by configure, and supplies a ViewModel factory
 * for login. configure must run before webBaseUrl or either URL builder is read, because reading
 * an unset lateinit property throws UninitializedPropertyAccessException. The factory builds its
 * LoginViewModel from SsoConfig.apiClient and a new DispatcherProvider.
 */
package app.auth3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util2.DispatcherProvider
import auth.TokenManager
import auth.login.LoginViewModel
import sso.SsoConfig

object AuthConfig {
    private lateinit var dispatchers: DispatcherProvider
    lateinit var webBaseUrl: String
        private set
    lateinit var loginUrlBuilder: (String, String, String, String, String) -> String
    lateinit var logoutUrlBuilder: (String, String, String, String, String) -> String

    fun configure(
        webBaseUrl: String,
        dispatchers: DispatcherProvider,
        loginUrlBuilder: (String, String, String, String, String) -> String = UrlBuilders.loginUrlBuilder,
        logoutUrlBuilder: (String, String, String, String, String) -> String = UrlBuilders.logoutUrlBuilder
    ) {
        this.webBaseUrl = webBaseUrl
        this.dispatchers = dispatchers
        this.loginUrlBuilder = loginUrlBuilder
        this.logoutUrlBuilder = logoutUrlBuilder
    }

    object ViewModelFactory {
        // Uses its own default dispatchers, not the configured ones.
        val factory: ViewModelProvider.Factory by lazy {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored, and every request returns a LoginViewModel with an
                    // unchecked cast to T.
                    return LoginViewModel(TokenManager(SsoConfig.apiClient), DispatcherProvider()) as T
                }
            }
        }
    }
}

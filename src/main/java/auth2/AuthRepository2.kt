/*
 * Keeps credentials, the login provider key, the session token and free-form string metadata in a
 * SharedPreferences that subclasses supply, and hands out a token as a Single. getToken returns
 * the stored token if it passes the JWT check. Otherwise refreshToken logs in again with the saved
 * credentials through the subclass's login, and the response is mapped to its token string.
 * getToken itself writes nothing, so storing a token goes through setToken.
 */
package auth2

import android.content.SharedPreferences
import app.endpoint.NoSessionException
import app.endpoint.TokenResponse
import auth.isValidJWT as isValid
import io.reactivex.Completable
import io.reactivex.Single
import login.LoginProvider
import social.SocialProvider

abstract class AuthRepository2 {

    abstract val sharedPrefs: SharedPreferences

    abstract fun login(username: String, password: String): Single<TokenResponse>

    open fun getCredentials(): Pair<String, String>? {
        // Both keys must exist; a saved username without a password gives null, and refreshToken
        // then fails.
        return if (sharedPrefs.contains(PREF_USERNAME) && sharedPrefs.contains(PREF_PASSWORD)) {
            Pair(requireNotNull(sharedPrefs.getString(PREF_USERNAME, "")), requireNotNull(sharedPrefs.getString(PREF_PASSWORD, "")))
        } else null
    }

    open fun setCredentials(username: String, password: String, provider: LoginProvider) {
        // The provider, username and password are written together in one asynchronous apply.
        sharedPrefs.edit().putString(PREF_PROVIDER, provider.name)
            .putString(PREF_USERNAME, username)
            .putString(PREF_PASSWORD, password)
            .apply()
    }

    open fun setSocialProvider(provider: SocialProvider) {
        sharedPrefs.edit().putString(PREF_PROVIDER, provider.key).apply()
    }

    open fun setMetadata(key: String, value: String) {
        sharedPrefs.edit().putString(key, value).apply()
    }

    open fun getMetadata(key: String): String? {
        // A missing key returns an empty string here, while getLastToken returns null.
        return sharedPrefs.getString(key, "")
    }

    open fun getLastToken() : String? {
        return sharedPrefs.getString(PREF_TOKEN, null)
    }

    open fun getToken(): Single<String> {
        // For example, a stored token that fails isValid falls through to a fresh login, the same
        // path as having no token at all.
        return if (sharedPrefs.contains(PREF_TOKEN)) {
            (sharedPrefs.getString(PREF_TOKEN, "").takeIf { it.isValid() }?.let { Single.just(it) })
                ?: refreshToken().map(ExistingTokenMapper::invoke)
        } else {
            refreshToken().map(RefreshedTokenMapper::invoke)
        }
    }

    open fun setToken(token: String) {
        sharedPrefs.edit().putString(PREF_TOKEN, token).apply()
    }

    open fun logout(): Completable {
        return Completable.create {
            // This clears every key, including metadata and the provider, not only the session
            // entries.
            sharedPrefs.edit().clear().apply()
            it.onComplete()
        }
    }

    open fun refreshToken(): Single<TokenResponse> {
        // With no saved credentials this emits NoSessionException and login is never called.
        return getCredentials()?.let { (username, password) ->
            login(username, password)
        } ?: Single.error(NoSessionException())
    }

    private object RefreshedTokenMapper : (TokenResponse) -> String {
        override fun invoke(it: TokenResponse): String = it.token
    }

    private object ExistingTokenMapper : (TokenResponse) -> String {
        override fun invoke(it: TokenResponse): String = it.token
    }

    private companion object {
        const val PREF_USERNAME = "prefUsername"
        const val PREF_PASSWORD = "prefPassword"
        const val PREF_TOKEN = "prefToken"
        const val PREF_PROVIDER = "prefProvider"
    }
}

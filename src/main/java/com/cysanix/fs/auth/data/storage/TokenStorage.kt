package com.cysanix.fs.auth.data.storage

import android.app.Application
import bn.n_2
import bo.a_2
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import util.JwtOptional
import com.cysanix.fs.auth.data.model.TokenResponse

class TokenStorage(val context: Application) {

    private val tokenChangedSubject: a_2<JwtOptional> = a_2.h()

    /**
     * Every branch emits exactly one value. Subscribers start from the stored token, or from an
     * empty JwtOptional when none is stored or it fails to decode.
     */
    init {
        getStoredToken()?.let { tokenResponse ->
            tokenResponse.accessToken?.let {
                try {
                    tokenChangedSubject.onNext(JwtOptional(JWT(it)))
                } catch (e: DecodeException) {
                    tokenChangedSubject.onNext(JwtOptional(null))
                }
            } ?: tokenChangedSubject.onNext(JwtOptional(null))
        } ?: tokenChangedSubject.onNext(JwtOptional(null))
    }

    fun clearStoredToken() {
        tokenChangedSubject.onNext(JwtOptional(null))
        TokenResponse.clearSavedToken(context)
    }

    /**
     * Reads preferences on every call; nothing is cached here.
     */
    fun getStoredToken(): TokenResponse? {
        return TokenResponse.fromSharedPrefences(context)
    }

    fun onTokenChanged(): n_2<JwtOptional> {
        return tokenChangedSubject
    }

    fun storeToken(tokenResponse: TokenResponse) {
        tokenChangedSubject.onNext(JwtOptional(JWT(tokenResponse.accessToken)))
        tokenResponse.saveToSharedPreferences(context)
    }
}

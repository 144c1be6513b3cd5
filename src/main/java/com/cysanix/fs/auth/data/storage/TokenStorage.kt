/*
 * Persists the token response through the TokenResponse shared-preference helpers and mirrors its
 * decoded access token into a BehaviorSubject, so every subscriber to onTokenChanged immediately
 * receives the latest token state and then each later change.
 */
package com.cysanix.fs.auth.data.storage

import android.app.Application
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import util.JwtOptional
import com.cysanix.fs.auth.data.model.TokenResponse

class TokenStorage(val context: Application) {

    private val tokenChangedSubject: BehaviorSubject<JwtOptional> = BehaviorSubject.create()

    /**
     * Seeds the subject with an empty JwtOptional when nothing is stored, the access token is
     * null, or it fails to decode.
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

    fun getStoredToken(): TokenResponse? {
        return TokenResponse.fromSharedPrefences(context)
    }

    fun onTokenChanged(): Observable<JwtOptional> {
        return tokenChangedSubject
    }

    /**
     * Subscribers are notified before preferences are written, so one calling getStoredToken
     * synchronously inside onNext still reads the previous saved value.
     */
    fun storeToken(tokenResponse: TokenResponse) {
        tokenChangedSubject.onNext(JwtOptional(JWT(tokenResponse.accessToken)))
        tokenResponse.saveToSharedPreferences(context)
    }
}

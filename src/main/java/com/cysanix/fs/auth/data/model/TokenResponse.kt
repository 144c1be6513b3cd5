/*
 * Holds a serializable token set whose JSON keys are snake_case, and stores it field by field in
 * the private "AuthPrefs" preferences under "token_"-prefixed keys. The save, load and clear
 * methods must use the same key names to stay in step. Expiry and role checks decode the access
 * token as a JWT on every call and return a fixed answer when decoding fails.
 */
package com.cysanix.fs.auth.data.model

import android.content.Context
import android.content.SharedPreferences
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("token_type")
    var tokenType: String,
    @SerialName("refresh_token")
    var refreshToken: String,
    @SerialName("expires_in")
    var expiresIn: Int,
    var scope: String,
    var jti: String
) {
    companion object {
        private const val AUTH_PREFS = "AuthPrefs"

        private fun getSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE)
        }

        /**
         * apply() updates the in-memory preferences at once and writes to disk in the background.
         */
        fun clearSavedToken(context: Context) {
            getSharedPreferences(context)
                .edit()
                .remove("token_access_token")
                .remove("token_token_type")
                .remove("token_refresh_token")
                .remove("token_expires_in")
                .remove("token_scope")
                .remove("token_jti")
                .apply()
        }

        fun fromSharedPrefences(context: Context): TokenResponse? {
            val sp = getSharedPreferences(context)
            // Only the access-token key decides whether a saved token exists; any other missing
            // key loads as an empty string, or -1 for expiresIn.
            return if (sp.contains("token_access_token")) {
                TokenResponse(
                    sp.getString("token_access_token", "") ?: "",
                    sp.getString("token_token_type", "") ?: "",
                    sp.getString("token_refresh_token", "") ?: "",
                    sp.getInt("token_expires_in", -1),
                    sp.getString("token_scope", "") ?: "",
                    sp.getString("token_jti", "") ?: ""
                )
            } else {
                null
            }
        }
    }

    fun isExpired(): Boolean {
        return try {
            // With zero seconds of leeway, the token counts as expired as soon as its exp time
            // passes, and a token that cannot be decoded also counts as expired.
            JWT(accessToken).isExpired(0)
        } catch (e: DecodeException) {
            true
        }
    }

    fun isEmailVerified(): Boolean {
        return try {
            // Matches the exact string "ROLE_VERIFIED_*" in the authorities claim; a token that
            // cannot be decoded reads as unverified.
            JWT(accessToken).getClaim("authorities").asList(String::class.java).contains("ROLE_VERIFIED_*")
        } catch (e: DecodeException) {
            false
        }
    }

    fun isProfileComplete(): Boolean {
        return try {
            JWT(accessToken).getClaim("authorities").asList(String::class.java).contains("ROLE_PROFILECOMPLETE_*")
        } catch (e: DecodeException) {
            // Unlike the email check, a decoding failure reports the profile as complete.
            true
        }
    }

    fun isAnonymous(): Boolean {
        return try {
            JWT(accessToken).getClaim("authorities").asList(String::class.java).contains("ROLE_ANONYMOUS_*")
        } catch (e: DecodeException) {
            // A token that cannot be decoded is treated as anonymous.
            true
        }
    }

    /**
     * Writes the same keys that fromSharedPrefences reads and clearSavedToken removes.
     */
    fun saveToSharedPreferences(context: Context) {
        val sp = getSharedPreferences(context)
        sp.edit()
            .putString("token_access_token", accessToken)
            .putString("token_token_type", tokenType)
            .putString("token_refresh_token", refreshToken)
            .putInt("token_expires_in", expiresIn)
            .putString("token_scope", scope)
            .putString("token_jti", jti)
            .apply()
    }
}

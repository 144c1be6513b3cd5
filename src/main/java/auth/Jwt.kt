package auth

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

/**
 * True for a token that decodes as a JWT and has not expired; null, blank or undecodable tokens
 * are not valid.
 */
fun String?.isValidJWT(): Boolean {
    if (isNullOrBlank()) return false
    return try {
        !JWT(this).isExpired(0)
    } catch (e: DecodeException) {
        false
    }
}

package util

import com.auth0.android.jwt.JWT

/**
 * The JWT of the current token, or null when there is none (signed out, or not decodable).
 */
data class JwtOptional(val jwt: JWT?)

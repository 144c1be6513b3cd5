/*
 * Extension helpers read claims from a bearer token string, stripping the prefix before decoding,
 * and fall back to empty or null when parsing fails.
 */
package app.auth2

import com.auth0.android.jwt.JWT

fun String.decode(): JWT = JWT(stripBearer())

/**
 * Any decode or claim failure yields an empty list rather than throwing.
 */
fun String.getAuthorities(): List<String?> =
    runCatching { decode().getClaim("authorities").asArray(String::class.java).toList() }.getOrDefault(emptyList())

fun String.getEmail(): String? = runCatching { requireNotNull(decode().getClaim("email").asString()) }.getOrNull()

fun String.getSubject(): String? = runCatching { requireNotNull(decode().subject) }.getOrNull()

fun String.hasAnonymousRole(): Boolean =
    getAuthorities().contains("ROLE_ANONYMOUS_*")

fun String.hasOver18Role(): Boolean =
    getAuthorities().contains("ROLE_OVER18_*")

/**
 * Case-insensitive, so "bearer abc" becomes "abc".
 */
fun String.stripBearer(): String = replace("Bearer ", "", true).trim()

fun String.getClaim(claim: String): String? = runCatching { decode().getClaim(claim).asString() }.getOrNull()

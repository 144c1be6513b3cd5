package app.auth2

import q5.a_2
import s5.b_2

fun String.decode(): b_2 = a_2().a(stripBearer())

fun String.getAuthorities(): List<String?> =
    runCatching { decode().a("authorities").a(String::class.java).toList() }.getOrDefault(emptyList())

fun String.getEmail(): String? = runCatching { requireNotNull(decode().a("email").b()) }.getOrNull()

fun String.getSubject(): String? = runCatching { requireNotNull(decode().getSubject()) }.getOrNull()

fun String.hasAnonymousRole(): Boolean =
    getAuthorities().contains("ROLE_ANONYMOUS_*")

fun String.hasOver18Role(): Boolean =
    getAuthorities().contains("ROLE_OVER18_*")

/**
 * Case-insensitive, removes every occurrence, then trims. For example, "bearer abc " becomes
 * "abc".
 */
fun String.stripBearer(): String = replace("Bearer ", "", true).trim()

fun String.getClaim(claim: String): String? = runCatching { decode().a(claim).b() }.getOrNull()

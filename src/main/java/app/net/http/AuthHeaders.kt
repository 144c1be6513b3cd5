package app.net.http

/**
 * The trailing space separates scheme and token, and the prefix check is case-sensitive.
 */
private const val BEARER_PREFIX = "Bearer "

/**
 * Returns `"Bearer <token>"` for the supplied token, leaving it unchanged
 * when it already carries the prefix.
 */
fun String.bearerToken(): String =
    if (startsWith(BEARER_PREFIX)) this else "$BEARER_PREFIX$this"

/**
 * The object form of [bearerToken], under both names its callers use.
 */
object AuthHeaders {

    fun bearerToken(token: String): String = token.bearerToken()

    fun withBearerPrefix(token: String): String = token.bearerToken()
}

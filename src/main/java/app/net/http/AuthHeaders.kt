package app.net.http

/**
 * The trailing space separates scheme and token, and the prefix check is case-sensitive.
 */
private const val BEARER_PREFIX = "Bearer "

/**
 * Returns `"Bearer <token>"` for the supplied token, leaving it unchanged
 * when it already carries the prefix.
 */
fun bearerToken(token: String): String =
    if (token.startsWith(BEARER_PREFIX)) token else "$BEARER_PREFIX$token"

/*
 * Adds "Bearer " to a token unless it already starts with it.
 */
package app.bridge.util

fun withBearerPrefix(token: String): String = if (!token.startsWith("Bearer ")) "Bearer $token" else token

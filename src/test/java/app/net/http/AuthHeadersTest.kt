/*
 * Checks the helpers that put "Bearer " in front of a token: a bare token gets the prefix once,
 * and a token that already starts with "Bearer " is returned unchanged.
 */
package app.net.http

import org.junit.Assert.assertEquals
import org.junit.Test

class AuthHeadersTest {
    @Test
    fun bearerPrefixIsAddedOnlyWhenMissing() {
        assertEquals("Bearer abc", AuthHeaders.bearerToken("abc"))
        assertEquals("Bearer abc", "Bearer abc".bearerToken())
        // the check is case-sensitive
        assertEquals("Bearer bearer abc", AuthHeaders.withBearerPrefix("bearer abc"))
    }
}

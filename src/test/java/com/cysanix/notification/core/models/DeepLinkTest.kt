/*
 * Pins how DeepLink.parse reads intents and raw strings. Links with the app's own scheme become
 * AppDeepLink, holding the host and an optional value. http(s) links become WebDeepLink, holding
 * their path segments. Anything other than an ACTION_VIEW intent, or a null intent, gives null.
 * Robolectric supplies the Uri and Intent parsing.
 */
package com.cysanix.notification.core.models

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun appLinkIsReadAsHostAndValue() {
        assertEquals(DeepLink.AppDeepLink("rfl://news/123", "news", "123"), DeepLink.parse(view("rfl://news/123")))
        // A link with no path gives a null value, not an empty string.
        assertEquals(DeepLink.AppDeepLink("rfl://videos", "videos", null), DeepLink.parse(view("rfl://videos")))
    }

    @Test
    fun httpLinkIsReadAsWebLinkWithItsPath() {
        val link = DeepLink.parse(view("https://www.example.com/news/latest/"))
        // The trailing slash adds no empty segment; the path reads as two segments.
        assertEquals(DeepLink.WebDeepLink("https://www.example.com/news/latest/", listOf("news", "latest")), link)
    }

    @Test
    fun onlyViewIntentsCarryLinks() {
        assertNull(DeepLink.parse(Intent(Intent.ACTION_MAIN, Uri.parse("rfl://news"))))
        assertNull(DeepLink.parse(null))
    }

    @Test
    fun pushPayloadStringIsReadWithoutItsScheme() {
        assertEquals(DeepLink.AppDeepLink("rfl://matches/42", "matches", "42"), DeepLink.createAppDeepLink("rfl://matches/42", "rfl"))
        // Blank input gives null rather than a link.
        assertNull(DeepLink.createAppDeepLink(" ", "rfl"))
    }

    @Test
    fun linkOfANavigationEventIsReadAsItsViewIntentWouldBe() {
        // The string overload gives the same shape as parsing an ACTION_VIEW intent with that URI,
        // for both app and web links.
        val link = DeepLink.parse("rfl://polls/7") as DeepLink.AppDeepLink
        assertEquals("polls" to "7", link.host to link.path)
        assertEquals(DeepLink.WebDeepLink("https://www.example.com/news/x", listOf("news", "x")), DeepLink.parse("https://www.example.com/news/x"))
    }
}

/*
 * Checks the String extensions isValidEmail and isValidPassword. An e-mail needs a local part, one
 * @ and a dotted domain with no inner spaces, while letter case and surrounding spaces are
 * accepted. A password needs at least eight characters.
 */
package com.cysanix.elratec2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidationTest {
    @Test
    fun emailsNeedALocalPartAndADottedDomain() {
        assertTrue("fan@rugby-league.co.uk".isValidEmail())
        // case and surrounding spaces don't count
        assertTrue(" Fan.Name+news@Example.COM ".isValidEmail())
        // Each rejected input is passed as the assertion message, so a failure names that input.
        listOf("", "fan", "fan@", "@example.com", "fan@example", "fan name@example.com", "fan@@example.com")
            .forEach { assertFalse(it, it.isValidEmail()) }
    }

    @Test
    fun passwordsNeedEightCharacters() {
        assertTrue("12345678".isValidPassword())
        assertFalse("1234567".isValidPassword())
        assertFalse("".isValidPassword())
    }
}

package com.cysanix.rugby.rfl.domain

/**
 * Fixture.venue is non-null, so every fixture has a Venue name.
 */
interface Venue {
    val name: String
}

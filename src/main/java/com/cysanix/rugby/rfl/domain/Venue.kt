package com.cysanix.rugby.rfl.domain

/**
 * Fixture.venue and its name may both be null.
 */
interface Venue {
    val name: String?
}

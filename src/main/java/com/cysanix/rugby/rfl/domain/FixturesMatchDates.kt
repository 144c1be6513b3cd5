/*
 * Wraps match dates as a non-null list of strings.
 */
package com.cysanix.rugby.rfl.domain

interface FixturesMatchDates {
    val data: List<String>
}

/*
 * Wraps one LocalDateTime, so two tabs are equal when their dates match.
 */
package com.cysanix.rugby.rfl.entities

import java.time.LocalDateTime

data class FixtureTab(
        val date: LocalDateTime
)

/*
 * Match states: scheduled, then concluded or called off, then in-play phases.
 */
package com.cysanix.rugby.rfl.domain

enum class FixtureStatus {
    FIXTURE,

    RESULT,
    POSTPONED,
    ABANDONED,
    CANCELLED,

    /**
     * In-play states start here.
     */
    LIVE,
    FIRST_HALF,
    HALF_TIME,
    SECOND_HALF,
    EXTRA_TIME_FIRST_HALF,
    EXTRA_TIME_HALF_TIME,
    EXTRA_TIME_SECOND_HALF,
    SHOOT_OUT,
    SUDDEN_DEATH
}

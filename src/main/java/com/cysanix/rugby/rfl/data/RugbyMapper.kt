/*
 * Converts API fixture responses into ApiFixture objects, copying the fields across and turning
 * the raw status text into a FixtureStatus. The list overload applies the single-item mapping to
 * each element.
 */
package com.cysanix.rugby.rfl.data

import com.cysanix.rugby.rfl.data.model.ApiFixture
import com.cysanix.rugby.rfl.data.model.ApiFixtureResponse
import com.cysanix.rugby.rfl.domain.FixtureStatus

object RugbyMapper {

    /**
     * The result keeps the input's length and order; an empty list maps to an empty list.
     */
    fun map(fixtures: List<ApiFixtureResponse>) = fixtures.map {
        map(it)
    }

    fun map(fixture: ApiFixtureResponse) = with(fixture) {
        // Arguments are positional, so their order must match ApiFixture's constructor; only
        // status is transformed.
        ApiFixture(
            id,
            feedMatchId,
            date,
            round,
            roundTypeId,
            attendance,
            venue,
            homeTeam,
            awayTeam,
            getFixtureStatus(status),
            minute,
            matchWinner,
            broadcasters,
            events,
            officials,
            groupName,
            tbc,
            competitionName,
            competitionId
        )
    }

    /**
     * Matching is exact and case-sensitive: "halftime" maps to HALF_TIME, but "half time" or
     * "Halftime" falls to else; a null or unlisted status gives null.
     */
    private fun getFixtureStatus(status: String?) = when (status) {
        "shoot out" -> FixtureStatus.SHOOT_OUT
        "extra time first half" -> FixtureStatus.EXTRA_TIME_FIRST_HALF
        "abandoned" -> FixtureStatus.ABANDONED
        "result" -> FixtureStatus.RESULT
        "sudden death" -> FixtureStatus.SUDDEN_DEATH
        "fixture" -> FixtureStatus.FIXTURE
        "extra time half time" -> FixtureStatus.EXTRA_TIME_HALF_TIME
        "first half" -> FixtureStatus.FIRST_HALF
        "halftime" -> FixtureStatus.HALF_TIME
        "live" -> FixtureStatus.LIVE
        "second half" -> FixtureStatus.SECOND_HALF
        "cancelled" -> FixtureStatus.CANCELLED
        "extra time second half" -> FixtureStatus.EXTRA_TIME_SECOND_HALF
        "postponed" -> FixtureStatus.POSTPONED
        else -> null
    }
}

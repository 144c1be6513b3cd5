/*
 * Models one match timeline event and picks its display title once from the event type.
 */
package com.cysanix.rugby.rfl.entities

import com.cysanix.rugby.rfl.domain.Player
import app.res.Strings

/**
 * The optional player and substitution names default to null, so each event fills only the fields
 * it uses.
 */
data class TimelineItem(
    val id: String,
    val time: String,
    val crestUrl: String?,
    val eventType: EventType,
    val player: Player? = null,
    val subPlayerOnName: String? = null,
    val subPlayerOffName: String? = null,
    val index: Int
) {
    /**
     * Set at construction but outside the constructor, so equals, hashCode and copy ignore it; the
     * when lists every EventType with no else, so a new type needs a branch here.
     */
    val title = when(this.eventType) {
        EventType.FIRST_HALF_START -> Strings.eventFirstHalfStart
        EventType.FIRST_HALF_END -> Strings.eventFirstHalfEnd
        EventType.SECOND_HALF_START -> Strings.eventSecondHalfStart
        EventType.SECOND_HALF_END -> Strings.eventSecondHalfEnd
        EventType.PENALTY -> Strings.eventPenalty
        EventType.TRY -> Strings.eventTry
        EventType.CONVERSION -> Strings.eventConversion
        EventType.DROP_GOAL -> Strings.eventDropGoal
        EventType.GOAL -> Strings.eventGoal
        EventType.MISSED_DROP_GOAL -> Strings.eventMissedDropGoal
        EventType.PENALTY_TRY -> Strings.eventPenaltyTry
        EventType.YELLOW_CARD -> Strings.eventYellowCard
        EventType.RED_CARD -> Strings.eventRedCard
        EventType.SUB_ON -> Strings.eventSubOn
        EventType.SUB_OFF -> Strings.eventSubOff
        EventType.SUB -> Strings.eventSub
    }
}

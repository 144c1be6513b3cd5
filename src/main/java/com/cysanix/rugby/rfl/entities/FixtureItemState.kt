/*
 * Closed set of five fixture states, with ordinals following declaration order.
 */
package com.cysanix.rugby.rfl.entities

enum class FixtureItemState {
    PREGAME,
    LIVE,
    RESULT,
    POSTPONED,
    CANCELLED
}

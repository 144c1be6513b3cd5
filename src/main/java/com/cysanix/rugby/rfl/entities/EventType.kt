/*
 * Enum of match event kinds with two companion mappers that turn a type string, a half label and
 * substitution player ids into a value, or into null for an unmapped type.
 */
package com.cysanix.rugby.rfl.entities

enum class EventType {
    FIRST_HALF_START,
    FIRST_HALF_END,
    SECOND_HALF_START,
    SECOND_HALF_END,
    PENALTY,
    TRY,
    CONVERSION,
    GOAL,
    DROP_GOAL,
    MISSED_DROP_GOAL,
    PENALTY_TRY,
    YELLOW_CARD,
    RED_CARD,
    SUB_ON,
    SUB_OFF,
    SUB;

    companion object {

        /**
         * For START and END, only the exact period "First Half" gives the first-half value, so
         * "Second Half" or a null period gives the second-half one.
         */
        fun fromFluidValue(type: String?, period: String?, subOnDetailsPlayerId: Int?, subOffDetailsPlayerId: Int?): EventType? {
            return when (type) {
                "DROP_GOAL" -> DROP_GOAL
                "TRY" -> TRY
                "GOAL" -> GOAL
                "START" -> when (period) {
                    "First Half" -> FIRST_HALF_START
                    else -> SECOND_HALF_START
                }
                "END" -> when (period) {
                    "First Half" -> FIRST_HALF_END
                    else -> SECOND_HALF_END
                }
                "SUB" -> when {
                    // A SUB with no incoming id is SUB_OFF, one with no outgoing id is SUB_ON, and
                    // one with both ids is SUB; if both are null, this first check wins and gives
                    // SUB_OFF.
                    subOnDetailsPlayerId == null -> SUB_OFF
                    subOffDetailsPlayerId == null -> SUB_ON
                    else -> SUB
                }
                else -> null
            }
        }

        /**
         * Unlike fromFluidValue, this also maps PENK, CONV and REDC but not DROP_GOAL; neither
         * mapper yields YELLOW_CARD, PENALTY_TRY or MISSED_DROP_GOAL.
         */
        fun fromOptaValue(type: String?, period: String?, subOnDetailsPlayerId: Int?, subOffDetailsPlayerId: Int?): EventType? {
            return when (type) {
                "START" -> when (period) {
                    "First Half" -> FIRST_HALF_START
                    else -> SECOND_HALF_START
                }
                "END" -> when (period) {
                    "First Half" -> FIRST_HALF_END
                    else -> SECOND_HALF_END
                }
                "PENK" -> PENALTY
                "TRY" -> TRY
                "CONV" -> CONVERSION
                "GOAL" -> GOAL
                "REDC" -> RED_CARD
                "SUB" -> when {
                    subOnDetailsPlayerId == null -> SUB_OFF
                    subOffDetailsPlayerId == null -> SUB_ON
                    else -> SUB
                }
                else -> null
            }
        }
    }
}

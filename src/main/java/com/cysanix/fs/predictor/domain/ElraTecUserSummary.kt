/*
 * Holds a user's prediction tallies (correct, incorrect, pending, streak, stars) together with
 * optional per-round and per-month summaries of the same type, so the structure nests as deep as
 * the network data does. fromNetworkModel converts one network summary and calls itself on every
 * map value to build the nested levels. equals and hashCode include the private incorrect and
 * pending counts as well as both maps.
 */
package com.cysanix.fs.predictor.domain

import com.cysanix.fs.predictor.data.network.model.ElraTecUserSummaryNetworkModel

class ElraTecUserSummary(
    val correct: Int,
    private val incorrect: Int,
    private val pending: Int,
    val streak: Int,
    val stars: Int,
    val rounds: Map<String, ElraTecUserSummary>?,
    val months: Map<Int, ElraTecUserSummary>?
) {

    companion object {
        fun fromNetworkModel(networkModel: ElraTecUserSummaryNetworkModel): ElraTecUserSummary {
            return with(networkModel) {
                // mapValues keeps each key and replaces only its value; a null map stays null
                // rather than becoming empty.
                ElraTecUserSummary(correct, incorrect, pending, streak, stars, rounds?.mapValues { fromNetworkModel(it.value) }, months?.mapValues { fromNetworkModel(it.value) })
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ElraTecUserSummary) return false

        if (correct != other.correct) return false
        if (incorrect != other.incorrect) return false
        if (pending != other.pending) return false
        if (streak != other.streak) return false
        if (stars != other.stars) return false
        if (rounds != other.rounds) return false
        if (months != other.months) return false

        return true
    }

    override fun hashCode(): Int {
        var result = correct.hashCode()
        result = 31 * result + incorrect.hashCode()
        result = 31 * result + pending.hashCode()
        result = 31 * result + streak.hashCode()
        result = 31 * result + stars.hashCode()
        // A null map contributes 0 to the hash instead of calling hashCode on it.
        result = 31 * result + (rounds?.hashCode() ?: 0)
        result = 31 * result + (months?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ElraTecUserSummary(correct=$correct, incorrect=$incorrect, pending=$pending, streak=$streak, stars=$stars, rounds=$rounds, months=$months)"
    }
}

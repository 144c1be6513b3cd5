/*
 * Combines a user id, a summary and a list of answers into one domain object, converting each part
 * from the network model through the matching fromNetworkModel mappers. Equality and hashing use
 * all three fields.
 */
package com.cysanix.fs.predictor.domain

import com.cysanix.fs.predictor.data.network.model.ElraTecUserNetworkModel

class ElraTecUser(val id: String, val summary: ElraTecUserSummary, val answers: List<Answer>) {

    companion object {
        fun fromNetworkModel(networkModel: ElraTecUserNetworkModel): ElraTecUser {
            return with(networkModel) {
                // Answers keep the network order, which matters because list equality compares
                // elements pairwise in order, so the same answers in a different order make two
                // users unequal.
                ElraTecUser(id, ElraTecUserSummary.fromNetworkModel(summary), answers.map { Answer.fromNetworkModel(it) })
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ElraTecUser) return false

        if (id != other.id) return false
        if (summary != other.summary) return false
        if (answers != other.answers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }

    override fun toString(): String {
        return "ElraTecUser(id=$id, summary=$summary, answers=$answers)"
    }
}

/*
 * Describes a REQUEST event for a poll being shown, under source system POLLS. When a campaign id
 * is given, the campaign becomes its PROMOBLOCKS parent. The FACTORY companion builds it only for
 * polls with tracking enabled. Equality and hashing combine pollId and campaignId, so one poll
 * under two campaigns gives two distinct events.
 */
package app.analytics.events

import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

class PollImpressionEvent(
    private val pollId: String,
    private val campaignId: String?,
) : Event() {

    override val campaignCodes = null

    override val externalId = null

    override val metadata = null

    override val sourceSystemId get() = pollId

    override val eventType get() = EventType.REQUEST

    override val sourceSystem get() = "POLLS"

    override val parentSourceSystemId get() = campaignId

    /**
     * Set exactly when campaignId is, so a parent id never appears without its parent system.
     */
    override val parentSourceSystem get() = if (campaignId != null) "PROMOBLOCKS" else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollImpressionEvent) return false

        if (pollId != other.pollId) return false
        if (campaignId != other.campaignId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pollId.hashCode()
        // A null campaignId contributes 0, which keeps this in line with equals, where two null
        // ids compare equal.
        result = 31 * result + (campaignId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PollImpressionAnalyticsEvent(pollId=$pollId, campaignId=$campaignId)"
    }

    companion object FACTORY {
        fun create(poll: ContentBlock.PollBlock, campaignId: String?): PollImpressionEvent? {
            if (poll.trackingEnabled) return PollImpressionEvent(poll.pollId, campaignId)
            return null
        }
    }

}

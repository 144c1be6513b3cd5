/*
 * Describes an OPEN event for a poll under source system POLLS, with no parent, external id,
 * metadata or campaign codes. FACTORY.create builds it and returns null when the poll's tracking
 * is off. Identity rests on pollId alone, so two opens of one poll compare equal.
 */
package app.analytics.events

import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

class PollOpenEvent(
    private val pollId: String,
) : Event() {

    override val campaignCodes = null

    override val eventType get() = EventType.OPEN

    override val externalId = null

    override val metadata = null

    override val parentSourceSystem = null

    override val parentSourceSystemId = null

    override val sourceSystem get() = "POLLS"

    override val sourceSystemId get() = pollId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOpenEvent) return false

        if (pollId != other.pollId) return false

        return true
    }

    override fun hashCode(): Int {
        return pollId.hashCode()
    }

    override fun toString(): String {
        // The text uses the label PollOpenAnalyticsEvent, not the class name.
        return "PollOpenAnalyticsEvent(pollId=$pollId)"
    }

    companion object FACTORY {
        fun create(poll: ContentBlock.PollBlock): PollOpenEvent? {
            if (poll.trackingEnabled) return PollOpenEvent(poll.pollId)
            return null
        }
    }

}

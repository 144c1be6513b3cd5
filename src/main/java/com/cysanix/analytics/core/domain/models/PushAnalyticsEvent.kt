/*
 * Models a push open as an analytics event with type OPEN and source PUSH fixed; only the id,
 * metadata and parent source vary.
 */
package com.cysanix.analytics.core.domain.models

data class PushAnalyticsEvent(
    override val externalId: String,
    override val metadata: Map<String, String>? = null,
    override val parentSourceSystem: String? = null,
    override val parentSourceSystemId: String? = null
) : Event() {
    /**
     * Readable from outside but settable only inside this class; both start null.
     */
    override var campaignCodes: List<String>? = null
        private set
    override var sourceSystemId: String? = null
        private set
    override val eventType: EventType = EventType.OPEN
    override val sourceSystem: String = "PUSH"
}

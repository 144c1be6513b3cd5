/*
 * Records a push notification's deep link click as an Event with a fixed type and source. Being a
 * data class, its equality compares only constructor values, not the generated ID or timestamps.
 */
package com.cysanix.analytics.core.domain.models

/**
 * PUSH NOTIFICATION EXAMPLE
 */
data class DeepLinkAnalyticsEvent(
        override val externalId: String,
        private val deepLinkString: String,

        override val parentSourceSystem: String? = null,
        override val parentSourceSystemId: String? = null

): Event() {
    override val eventType: EventType = EventType.DEEP_LINK_CLICK
    override val sourceSystem: String = "PUSH"
    override val sourceSystemId: String? = null
    override val campaignCodes: List<String>? = null
    /**
     * The link string is the only metadata entry, under the key deepLink.
     */
    override val metadata: Map<String, String> = mapOf(
            "deepLink" to deepLinkString
    )
}

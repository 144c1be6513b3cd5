/*
 * Records a PROMOBLOCKS content request as an Event. It takes a required source ID and campaign
 * codes, and optional content type, ruleset and placement values that are stored only in metadata.
 * The external ID is always null.
 */
package com.cysanix.analytics.core.domain.models

/**
 * PROMOBLOCKS EXAMPLE
 */
data class PCBAnalyticsEvent(
        override val sourceSystemId: String,
        override val campaignCodes: List<String>,

        private val contentType: String?,
        private val rulesetId: String?,
        private val rulesetName: String?,
        private val placementId: String?,

        override val parentSourceSystem: String? = null,
        override val parentSourceSystemId: String? = null

): Event() {
    override val externalId: String? = null
    override val eventType: EventType = EventType.REQUEST
    override val sourceSystem: String = "PROMOBLOCKS"
    /**
     * A null value becomes an empty string, so the map always holds all four keys with non-null
     * values.
     */
    override val metadata: Map<String, String> = mapOf(
            "contentType" to (contentType ?: ""),
            "rulesetId" to (rulesetId ?: ""),
            "rulesetName" to (rulesetName ?: ""),
            "placementId" to (placementId ?: "")
    )
}

/*
 * Holds an event's own fields without the base ID, timestamps or device details. Campaign codes,
 * metadata and parent source fields default to null.
 */
package com.cysanix.analytics.core.domain.models

data class EventPayload(
        val eventType: EventType,
        val sourceSystem: String,
        val sourceSystemId: String?,
        val externalId: String?,
        val campaignCodes: List<String>? = null,
        val metaData: Map<String, String>? = null,

        val parentSourceSystem: String? = null,
        val parentSourceSystemId: String? = null
)

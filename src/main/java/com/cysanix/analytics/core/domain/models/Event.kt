/*
 * Base for analytics events. Each instance gets a random ID, two UTC timestamps and device and app
 * details when it is constructed. Subclasses supply the event-specific fields.
 */
package com.cysanix.analytics.core.domain.models

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

import analytics.AnalyticsConfig

abstract class Event {

    open val eventId: String = UUID.randomUUID().toString()
    /**
     * Formatted in UTC to milliseconds with a literal Z suffix.
     */
    open val createdTimestamp: String = ZonedDateTime.now()
            .withZoneSameInstant( ZoneId.of("UTC"))
            .format( DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") )
    /**
     * Taken at construction, not at sending, unless a subclass overrides it. It is computed
     * separately from createdTimestamp, so the two can differ slightly.
     */
    open val sentTimestamp: String = ZonedDateTime.now()
            .withZoneSameInstant( ZoneId.of("UTC"))
            .format( DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") )
    /**
     * Read from AnalyticsConfig once per instance, as is appVersion.
     */
    open val deviceId: String = AnalyticsConfig.deviceId()
    open val appVersion: String = AnalyticsConfig.appVersion()


    // Event specific
    abstract val eventType: EventType
    abstract val sourceSystem: String
    abstract val sourceSystemId: String?
    abstract val externalId: String?
    abstract val campaignCodes: List<String>?
    abstract val metadata: Map<String, String>?
    abstract val parentSourceSystem: String?
    abstract val parentSourceSystemId: String?
}

/*
 * Models one analytics event as a kotlinx.serialization data class overriding the domain Event's
 * properties, so decoded values pass straight to domain code.
 */
package com.cysanix.analytics.core.data.models

import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import kotlinx.serialization.Serializable

/**
 * Each property serializes under its own name, and timestamps stay as raw strings with no parsing.
 */
@Serializable
data class ApiEvent(
    override val eventId: String,
    override val eventType: EventType,
    override val createdTimestamp: String,
    override val sentTimestamp: String,
    override val deviceId: String,
    override val appVersion: String,
    override val sourceSystem: String,
    override val sourceSystemId: String?,
    override val externalId: String?,
    override val campaignCodes: List<String>?,
    override val metadata: Map<String, String>?,
    override val parentSourceSystem: String?,
    override val parentSourceSystemId: String?,
) : Event()

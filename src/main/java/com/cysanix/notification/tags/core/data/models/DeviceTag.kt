/*
 * Builds DeviceTag values for plain alerts, fixtures and teams. Each sets value to true by default
 * and turns an optional expiry into text.
 */
package com.cysanix.notification.tags.core.data.models

import app.fixtures.alerts.AlertItem
import app.fixtures.alerts.FeedTopic
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class DeviceTag(
    override val name: String,
    override val value: Any,
    override val expiry: String? = null
) : AlertItem

/**
 * The name is used as given. A null expiry stays null; otherwise it is printed with milliseconds
 * and a quoted literal Z, without converting the LocalDateTime to any zone.
 */
fun createAlertTag(name: String, value: Boolean = true, expiry: LocalDateTime? = null): DeviceTag {
    return DeviceTag(
        name,
        value,
        expiry?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    )
}

fun createFixtureTag(fixtureId: String, type: FeedTopic, value: Boolean = true, expiry: LocalDateTime? = null): DeviceTag {
    return DeviceTag(
        type.fixtureTopic(fixtureId),
        value,
        expiry?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    )
}

fun createTeamTag(teamId: String, type: FeedTopic, value: Boolean = true, expiry: LocalDateTime? = null): DeviceTag {
    return DeviceTag(
        type.teamTopic(teamId),
        value,
        expiry?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    )
}

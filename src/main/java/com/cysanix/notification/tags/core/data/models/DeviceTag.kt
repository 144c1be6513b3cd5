package com.cysanix.notification.tags.core.data.models

import app.fixtures.alerts.AlertItem

/**
 * Same fields as ApiTag, but expiry defaults to null when building outgoing tags.
 */
internal data class DeviceTag(
    override val name: String,
    override val value: Any,
    override val expiry: String? = null
) : AlertItem

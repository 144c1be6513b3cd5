package com.cysanix.notification.tags.core.data.models

import app.fixtures.alerts.AlertItem

// The tag type comes from AlertItem's default implementation.
data class EntityTag(
    override val name: String,
    override val value: Any,
    override val expiry: String?
) : AlertItem

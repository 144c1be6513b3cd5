/*
 * Tag as the server returns it; its value type depends on deserialization.
 */
package com.cysanix.notification.tags.core.data.models

import app.fixtures.alerts.AlertItem

internal data class ApiTag(
    override val name: String,
    override val value: Any,
    override val expiry: String?
) : AlertItem

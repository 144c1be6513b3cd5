/*
 * Typed identifier pair; the helper below sets the type to onesignalId.
 */
package com.cysanix.notification.tags.core.data.models

data class AssociatedId(
    val type: String,
    val value: String
)

internal fun oneSignalAssociatedId(id: String) = AssociatedId(
    type = "onesignalId",
    value = id
)

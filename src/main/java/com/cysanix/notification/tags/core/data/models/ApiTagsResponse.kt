/*
 * Envelope whose data field carries the payload, such as the tag list.
 */
package com.cysanix.notification.tags.core.data.models

internal data class ApiTagsResponse<T>(
    val data: T
)

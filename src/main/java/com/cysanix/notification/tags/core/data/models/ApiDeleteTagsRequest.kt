/*
 * Request body naming the tags to remove from one device.
 */
package com.cysanix.notification.tags.core.data.models

internal data class ApiDeleteTagsRequest(
    val tagNames: List<String>
)

/*
 * Optional details of a content block; both fields may be null.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeContentMetadata {
    val msDuration: Long?
    val isFree: Boolean?
}

/*
 * Hero media shared by articles, forms and polls; every field nullable.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeHeroMedia {
    val title: String?
    val content: BridgeContentBlock?
    val summary: String?
}

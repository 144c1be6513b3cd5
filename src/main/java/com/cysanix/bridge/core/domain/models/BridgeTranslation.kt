/*
 * Pairs an optional text with its optional lang value.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeTranslation {
    val lang: String?
    val text: String?
}

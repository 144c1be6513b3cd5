package com.cysanix.bridge.core.domain.models

/**
 * A link from content to an item of another system (a match, a team...).
 */
interface BridgeSource {
    val text: String?
    val sourceSystem: String?
    val sourceSystemId: String?
    val overwriteEnabled: Boolean?
}

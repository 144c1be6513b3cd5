/*
 * An option's postVoteMessage; every field, content included, may be null.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollMessage {
    val link: String?
    val linkText: String?
    val message: String?
    val content: BridgeContentBlock?
}

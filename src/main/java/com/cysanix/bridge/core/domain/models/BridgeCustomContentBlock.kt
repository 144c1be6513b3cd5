package com.cysanix.bridge.core.domain.models

/**
 * A content block of a client's own type, whose content a registered BridgeComponentCore decodes.
 */
interface BridgeCustomContentBlock<T> : BridgeContentBlock {
    val customContent: T
}

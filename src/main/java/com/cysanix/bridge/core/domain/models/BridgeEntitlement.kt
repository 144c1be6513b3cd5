/*
 * An entitlement an article's auth info asks for; name may be null.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeEntitlement {
    val id: String
    val name: String?
}

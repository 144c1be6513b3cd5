/*
 * Poll kinds, either manual or manual and sponsored.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgePollType {
    MANUAL_SPONSORED,
    MANUAL
}

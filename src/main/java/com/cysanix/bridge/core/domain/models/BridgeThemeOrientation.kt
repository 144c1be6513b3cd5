/*
 * Theme layout orientation, either horizontal or a list.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeThemeOrientation {
    HORIZONTAL,
    LIST
}

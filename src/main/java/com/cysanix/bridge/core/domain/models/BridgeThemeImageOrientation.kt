/*
 * Theme image orientation, either portrait or landscape.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeThemeImageOrientation {
    PORTRAIT,
    LANDSCAPE
}

/*
 * Corner radius styles, used by BridgeButtonTheme among others.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeThemeRadius {
    PILL,
    SMOOTH,
    SHARP
}

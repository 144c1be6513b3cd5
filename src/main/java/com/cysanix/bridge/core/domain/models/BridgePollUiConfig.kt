/*
 * Holds a poll's layout, option image orientation and optional theme.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollUiConfig {
    val layout: BridgeThemeOrientation
    val optionImageOrientation: BridgeThemeImageOrientation?
    val theme: BridgePollTheme?
}

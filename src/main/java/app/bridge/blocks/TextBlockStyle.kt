/*
 * Holds what RenderTextBlock needs for styling: text and link colors, font size, an optional font
 * resource and a WebView flag. createDefault reads these values from BridgeTheme, so it can only
 * be called during composition.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.torrotra.BridgeTheme

data class BridgeTextBlockStyle(
    val color: Color,
    val linkColor: Color,
    val fontSize: TextUnit,
    val fontResource: Int? = null,
    val webViewFixNeeded: Boolean = false
) {
    companion object {

        @Composable
        fun createDefault(): BridgeTextBlockStyle {
            // Links get the same color as the body text, and the font resource and WebView flag
            // keep their defaults.
            return BridgeTextBlockStyle(
                color = BridgeTheme.colors.text,
                linkColor = BridgeTheme.colors.text,
                fontSize = BridgeTheme.typography.body.fontSize
            )
        }
    }
}

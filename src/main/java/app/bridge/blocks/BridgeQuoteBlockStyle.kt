/*
 * Holds the text styles and keyline brush used to draw a quote block, with a composable factory
 * that builds them from the current theme.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import app.torrotra.BridgeTheme

data class BridgeQuoteBlockStyle(
    val quoteTextStyle: TextStyle,
    val authorTextStyle: TextStyle,
    val titleTextStyle: TextStyle,
    val keylineBrush: Brush
) {
    companion object {
        /**
         * Reads theme values, so it must be called during composition; all three text styles take
         * the theme's onSurface color, and the keyline is a solid outline-colored brush.
         */
        @Composable
        fun default() = BridgeQuoteBlockStyle(
            quoteTextStyle = BridgeTheme.typography.bodyLarge.copy(color = BridgeTheme.colors.onSurface),
            authorTextStyle = BridgeTheme.typography.bodySmall.copy(color = BridgeTheme.colors.onSurface),
            titleTextStyle = BridgeTheme.typography.titleMedium.copy(color = BridgeTheme.colors.onSurface),
            keylineBrush = SolidColor(BridgeTheme.colors.outline)
        )
    }
}

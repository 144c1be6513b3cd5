/*
 * Holds the look of a button block: shape, background color, label text style, a transform applied
 * to the label text, and inner padding. The default has to be built during composition because it
 * reads the current BridgeTheme colors and typography.
 */
package app.bridge.blocks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme

data class BridgeButtonBlockStyle(
    val shape: Shape,
    val backgroundColor: Color,
    val textStyle: TextStyle,
    val textTransform: (String) -> String,
    val contentPadding: PaddingValues,
) {
    companion object {
        @Composable
        fun defaultStyle(): BridgeButtonBlockStyle {
            // The label color is set to the theme's primary text color on top of the button
            // typography, and the identity transform leaves the label text as it is.
            return BridgeButtonBlockStyle(
                shape = RectangleShape,
                backgroundColor = BridgeTheme.colors.primary,
                textStyle = BridgeTheme.typography.button.copy(
                    color = BridgeTheme.colors.textPrimary,
                ),
                textTransform = { it },
                contentPadding = PaddingValues(16.dp)
            )
        }
    }
}

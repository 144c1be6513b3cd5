/*
 * Bundles the text styles, colors, card shape, scrim brush and a title string function used to
 * draw a video block card, and builds defaults from the current theme.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.torrotra.BridgeTheme

/**
 * titleTextTransform is a String-to-String function; the default is the identity, so titles pass
 * through unchanged unless a caller supplies another style.
 */
data class BridgeVideoBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val descriptionTextStyle: TextStyle,
    val durationTextStyle: TextStyle,
    val cardColor: Color,
    val cardShape: Shape,
    val playIconColor: Color,
    val scrimGradient: Brush
) {
    companion object {
        /**
         * Composable because it reads colors and typography from BridgeTheme; title and
         * description share the primary text color.
         */
        @Composable
        fun default(): BridgeVideoBlockStyle {

            val colors = BridgeTheme.colors
            val typography = BridgeTheme.typography

            // Duration text and the play icon use fixed white rather than a theme color, and the
            // card shape is a plain rectangle whatever the theme.
            return BridgeVideoBlockStyle(
                titleTextStyle = typography.title.copy(
                    color = colors.primaryText
                ),
                descriptionTextStyle = typography.body.copy(
                    color = colors.primaryText
                ),
                durationTextStyle = typography.body.copy(
                    color = Color.White
                ),
                cardColor = colors.cardBackground,
                cardShape = RectangleShape,
                titleTextTransform = { it },
                playIconColor = Color.White,
                // Fades from transparent to black towards the bottom of the card
                scrimGradient = Brush.verticalGradient(
                    colors = listOf(
                        Color.Black.copy(alpha = 0f),
                        Color.Black
                    )
                )
            )
        }
    }
}

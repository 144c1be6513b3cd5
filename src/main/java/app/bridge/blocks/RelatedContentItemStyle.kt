/*
 * Groups the sizing, colour, shape and text settings for a related-content card, and a composable
 * factory builds a default set from the current BridgeTheme colours and typography. The factory
 * reads theme values, so it can only be called during composition.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme

/**
 * As a data class it lets callers start from defaultStyle() and change single fields with copy;
 * equality compares the titleTextTransform lambda by reference, so two separately built defaults
 * are not equal.
 */
data class BridgeRelatedContentItemStyle(
    val itemWidth: Dp,
    val cardColor: Color,
    val cardShape: Shape,
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val titleLines: Int,
    val dateTextStyle: TextStyle,
    val categoryTextStyle: TextStyle,
    val dateFormat: String,
    val imageScrimGradient: Brush,
    val playIconColor: Color,
    val durationTextStyle: TextStyle,
) {
    companion object {

        /**
         * The title, date and category styles use onCard so text contrasts with the card colour,
         * and the title is shown unchanged and capped at three lines. The scrim fades from
         * transparent black at the top to opaque black at the bottom. The play icon and duration
         * colours are left Unspecified.
         */
        @Composable
        fun defaultStyle(): BridgeRelatedContentItemStyle = BridgeRelatedContentItemStyle(
                itemWidth = 280.dp,
                cardColor = BridgeTheme.colors.card,
                cardShape = RectangleShape,
                titleTextStyle = BridgeTheme.typography.title.copy(color = BridgeTheme.colors.onCard),
                titleTextTransform = { it },
                titleLines = 3,
                dateTextStyle = BridgeTheme.typography.caption.copy(color = BridgeTheme.colors.onCard),
                categoryTextStyle = BridgeTheme.typography.caption.copy(color = BridgeTheme.colors.onCard),
                dateFormat = "dd MMM yyyy",
                imageScrimGradient = Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.0f),
                        Color.Black
                    )
                ),
                playIconColor = Color.Unspecified,
                durationTextStyle = BridgeTheme.typography.caption.copy(color = Color.Unspecified)
            )
    }
}

/*
 * Holds every visual setting of one feed block card: its width, colors, shape, text styles, title
 * handling, date pattern and image scrim. A caller builds one with default(), which reads its
 * colors and text styles from BridgeTheme, then can replace single fields through the data class
 * copy(). Because default() is composable, a style can only be created this way from within
 * composable code.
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
 * titleTextTransform maps a title string to the string shown, and titleLines sets how many lines
 * the title gets. The default transform returns its input unchanged, and the default line count is
 * 3.
 */
data class BridgeFeedBlockItemStyle(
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
         * Title, date and category text all take the theme's onCard color. The play icon color and
         * the duration text color are left as Color.Unspecified. The scrim runs top to bottom,
         * from fully transparent black to opaque black.
         */
        @Composable
        fun default() = BridgeFeedBlockItemStyle(
            itemWidth = 280.dp,
            cardColor = BridgeTheme.colors.card,
            cardShape = RectangleShape,
            titleTextStyle = BridgeTheme.typography.title.copy(
                color = BridgeTheme.colors.onCard
            ),
            titleTextTransform = { it },
            titleLines = 3,
            dateTextStyle = BridgeTheme.typography.caption.copy(
                color = BridgeTheme.colors.onCard
            ),
            categoryTextStyle = BridgeTheme.typography.caption.copy(
                color = BridgeTheme.colors.onCard
            ),
            dateFormat = "dd MMM yyyy",
            imageScrimGradient = Brush.verticalGradient(
                listOf(
                    Color.Black.copy(alpha = 0f),  // Fully transparent at top
                    Color.Black                    // Fully black at the bottom
                )
            ),
            playIconColor = Color.Unspecified,
            durationTextStyle = BridgeTheme.typography.caption.copy(
                color = Color.Unspecified
            ),

            )
    }
}

/*
 * Holds the width, background color, shape and caption text style of a single carousel card. The
 * default() factory builds a 280dp rectangular card from the current theme's card colors and body
 * typography, so it must be called from a composable.
 */
package blocks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme

@Immutable
data class BridgeGalleryCarouselItemStyle(
    val itemWidth: Dp,
    val cardColor: Color,
    val cardShape: Shape,
    val descriptionTextStyle: TextStyle,
) {
    companion object {
        @Composable
        fun default() =
            BridgeGalleryCarouselItemStyle(
                itemWidth = 280.dp,
                cardColor = BridgeTheme.colors.card,
                cardShape = RectangleShape,
                descriptionTextStyle = BridgeTheme.typography.body.copy(color = BridgeTheme.colors.cardText),
            )
    }
}

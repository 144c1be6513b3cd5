/*
 * Holds the look of one gallery grid item: card color and shape, image backdrop color and
 * description text style. default() builds these from BridgeTheme.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.torrotra.BridgeTheme

data class BridgeGalleryGridItemStyle(
    val cardColor: Color,
    val cardShape: Shape,
    val imageBackgroundColor: Color,
    val descriptionTextStyle: TextStyle
) {
    companion object {
        /**
         * Composable, so it can only be called from composition. It gives square card corners and
         * a black image backdrop, and recolors the body style with onSurface.
         */
        @Composable
        fun default() = BridgeGalleryGridItemStyle(
            cardColor = BridgeTheme.colors.surface,
            cardShape = RectangleShape,
            imageBackgroundColor = Color.Black,
            descriptionTextStyle = BridgeTheme.typography.body.copy(
                color = BridgeTheme.colors.onSurface
            )
        )
    }
}

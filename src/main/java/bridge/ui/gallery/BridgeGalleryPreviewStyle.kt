/*
 * Groups the colors, shape and text styles for the gallery preview screen. A composable default
 * builds an instance from the current MaterialTheme typography. Because this is a data class,
 * callers can copy the default and override single fields.
 */
package bridge.ui.gallery

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

data class BridgeGalleryPreviewStyle(
    val backgroundColor: Color,
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val cardColor: Color,
    val cardShape: Shape,
    val descriptionTextStyle: TextStyle,
    val buttonIconTint: Color,
    val navigationTextStyle: TextStyle,
    val closeButtonBackgroundColor: Color,
    val closeButtonContentColor: Color,
) {

    companion object {

        /**
         * Must be called from a composable because it reads MaterialTheme.typography. The text
         * styles follow the active theme, while their white color and all other colors are fixed.
         */
        @Composable
        fun default(): BridgeGalleryPreviewStyle {
            // The title transform returns its input unchanged, the card is black at 87% alpha with
            // square corners, and the close button is white at 87% alpha with black content.
            return BridgeGalleryPreviewStyle(
                backgroundColor = Color(0xFF373737),
                titleTextStyle = MaterialTheme.typography.h6.copy(color = Color.White),
                titleTextTransform = { it },
                cardColor = Color.Black.copy(alpha = 0.87F),
                cardShape = RectangleShape,
                descriptionTextStyle = MaterialTheme.typography.body2.copy(color = Color.White),
                buttonIconTint = Color.White,
                navigationTextStyle = MaterialTheme.typography.body1.copy(color = Color.White),
                closeButtonBackgroundColor = Color.White.copy(alpha = 0.87F),
                closeButtonContentColor = Color.Black
            )
        }
    }
}

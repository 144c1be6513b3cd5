package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.torrotra.BridgeTheme

/**
 * Style for an image block: the title above the image, and the card holding the image and its
 * caption.
 */
data class BridgeImageBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val cardColor: Color,
    val cardShape: Shape,
    val descriptionTextStyle: TextStyle,
) {
    companion object {
        /**
         * Reads BridgeTheme, so it can only be called during composition.
         */
        @Composable
        fun default() = BridgeImageBlockStyle(
            titleTextStyle = BridgeTheme.typography.title.copy(color = BridgeTheme.colors.onSurface),
            titleTextTransform = { it },
            cardColor = BridgeTheme.colors.card,
            cardShape = RectangleShape,
            descriptionTextStyle = BridgeTheme.typography.body.copy(color = BridgeTheme.colors.onCard),
        )
    }
}

package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme
import blocks.BridgeGalleryCarouselItemStyle
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Style for a gallery carousel: its title, the row of images drawn by itemLayout with the item
 * style, and an optional image count below the row.
 */
data class GalleryCarouselStyle(
    val backgroundColor: Color,
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val titleLines: Int,
    val itemSpacing: Dp,
    val itemStyle: BridgeGalleryCarouselItemStyle,
    val itemLayout: @Composable (
        image: ContentBlock.ImageBlock,
        gallery: ContentBlock.GalleryBlock,
        style: BridgeGalleryCarouselItemStyle
    ) -> Unit,
    val showImageCount: Boolean,
    val imageCountTextStyle: TextStyle,
) {
    companion object {
        /**
         * Reads BridgeTheme, so it can only be called during composition.
         */
        @Composable
        fun default() = GalleryCarouselStyle(
            backgroundColor = Color.Transparent,
            titleTextStyle = BridgeTheme.typography.title.copy(color = BridgeTheme.colors.primaryText),
            titleTextTransform = { it },
            titleLines = 1,
            itemSpacing = 8.dp,
            itemStyle = BridgeGalleryCarouselItemStyle.default(),
            itemLayout = GalleryCarouselComposables.imageItemContent,
            showImageCount = true,
            imageCountTextStyle = BridgeTheme.typography.caption.copy(color = BridgeTheme.colors.primaryText),
        )
    }
}

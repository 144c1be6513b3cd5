package app.bridge.blocks

import androidx.compose.runtime.Composable
import blocks.BridgeGalleryCarouselContentItemLayout
import blocks.BridgeGalleryCarouselItemStyle
import com.cysanix.bridge.core.domain.models.ContentBlock

object GalleryCarouselComposables {

    /**
     * Held as a composable value that passes all three arguments straight to
     * BridgeGalleryCarouselContentItemLayout.
     */
    val imageItemContent: @Composable (
        ContentBlock.ImageBlock,
        ContentBlock.GalleryBlock,
        BridgeGalleryCarouselItemStyle
    ) -> Unit = { imageBlock, galleryBlock, style ->

        BridgeGalleryCarouselContentItemLayout(imageBlock, galleryBlock, style)
    }
}

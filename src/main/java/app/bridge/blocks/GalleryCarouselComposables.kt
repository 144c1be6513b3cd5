package app.bridge.blocks

import androidx.compose.runtime.Composable
import com.cysanix.bridge.core.domain.models.ContentBlock

object GalleryCarouselComposables {

    /**
     * Held as a composable value that passes all three arguments straight to
     * imageCarouselItemLayout.
     */
    val imageItemContent: @Composable (
        ContentBlock.ImageBlock,
        ContentBlock.GalleryBlock,
        BridgeGalleryCarouselBlockStyle
    ) -> Unit = { imageBlock, galleryBlock, style ->

        imageCarouselItemLayout(imageBlock, galleryBlock, style)
    }
}

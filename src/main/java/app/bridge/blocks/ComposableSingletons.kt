package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.domain.models.ContentBlock

// Default content for a single gallery grid cell.
internal val defaultGalleryGridItem: @Composable (
    modifier: Modifier,
    imageBlock: ContentBlock.ImageBlock,
    galleryBlock: ContentBlock.GalleryBlock,
    style: BridgeGalleryGridItemStyle,
) -> Unit = { modifier, imageBlock, galleryBlock, style ->
    BridgeGalleryGridImage(modifier, imageBlock, galleryBlock, style)
}

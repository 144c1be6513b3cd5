package com.cysanix.rugby.rfl.ui.bridge

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import bridgetheme.BridgeThemeScope
import theme.RFLBridgeTheme
import util.findIndexOrNull
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.gallery.BridgeGalleryItem
import com.cysanix.bridge.ui.compose.gallery.BridgeGalleryPreviewActivity

class BridgeGalleryActivity : BridgeGalleryPreviewActivity() {
    companion object {
        fun createIntent(
            context: Context,
            galleryBlock: ContentBlock.GalleryBlock,
            initialImage: ContentBlock.ImageBlock?
        ): Intent {
            // Falls back to the first image (index 0) when initialImage is null or is not equal to
            // any image in the gallery.
            val initialImageIndex = galleryBlock.images
                .findIndexOrNull { it == initialImage } ?: 0
            val item = BridgeGalleryItem.toGalleryBlock(galleryBlock)

            return Intent(context, BridgeGalleryActivity::class.java).apply {
                // These extras are keyed by plain strings, so the code that reads them must use
                // exactly the same names.
                putExtra("GALLERY_ITEM_KEY", item)
                putExtra("INITIAL_IMAGE_INDEX_KEY", initialImageIndex)
            }
        }
    }

    @Composable
    override fun SetupBridgeTheme(content: @Composable (theme: BridgeThemeScope) -> Unit) {
        RFLBridgeTheme {
            // Passes the scope that RFLBridgeTheme provides, so gallery content is styled by the
            // app theme.
            content(this)
        }
    }
}

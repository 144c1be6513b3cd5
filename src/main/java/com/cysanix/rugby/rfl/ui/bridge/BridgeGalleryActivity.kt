/*
 * Gallery screen that opens a gallery block at a chosen image and draws the inherited preview
 * content inside the RFL bridge theme. createIntent stores the gallery item and the starting index
 * as intent extras.
 */
package com.cysanix.rugby.rfl.ui.bridge

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.theme.RFLBridgeTheme
import app.torrotra.BridgeThemeScope
import app.util2.findIndexOrNull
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
            // Falls back to the first image when initialImage is null or not found in the gallery,
            // so a missing image gives index 0.
            val initialImageIndex = galleryBlock.images
                .findIndexOrNull { it == initialImage } ?: 0
            val item = BridgeGalleryItem.fromGalleryBlock(galleryBlock)

            return Intent(context, BridgeGalleryActivity::class.java).apply {
                putExtra("GALLERY_ITEM_KEY", item)
                putExtra("INITIAL_IMAGE_INDEX_KEY", initialImageIndex)
            }
        }
    }

    @Composable
    override fun renderContent(content: @Composable BridgeThemeScope.() -> Unit) {
        // Only the theme wrapper is overridden here; the content lambda comes from whoever calls
        // renderContent.
        RFLBridgeTheme {
            content(this)
        }
    }
}

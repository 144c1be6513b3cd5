/*
 * Shows a full-screen gallery preview built from two Intent extras: a BridgeGalleryItem under
 * GALLERY_ITEM_KEY, which is converted to a GalleryBlock, and an optional start index. A subclass
 * wraps the screen through renderContent, and closing the screen finishes the activity.
 */
package com.cysanix.bridge.ui.compose.gallery

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import bridge.ui.gallery.buildPreviewScreen

/**
 * Activity that shows a gallery preview; subclasses supply the theme around the content.
 */
abstract class BridgeGalleryPreviewActivity : ComponentActivity() {

    /**
     * Implementations must call content, because the preview screen is only built inside that
     * lambda.
     */
    @Composable
    abstract fun renderContent(
        content: @Composable BridgeThemeScope.() -> Unit
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw edge-to-edge behind the system bars
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )

        // Launching without the item throws here in onCreate, so the activity fails to start.
        val whichGallery = intent.getParcelableExtra<BridgeGalleryItem>(GALLERY_ITEM_KEY)
            ?: throw IllegalArgumentException(
                "Required value was null."
            )
        val galleryBlock = whichGallery.toGalleryBlock()
        // Defaults to 0, the first image; the value is passed on without a range check.
        val startIndex = intent.getIntExtra(
            INITIAL_IMAGE_INDEX_KEY,
            0
        )

        setContent {
            renderContent {

                val viewStyle = BridgeTheme
                    .styles
                    .galleryPreviewStyle

                buildPreviewScreen(
                    block = galleryBlock,
                    style = viewStyle,
                    initialPage = startIndex,
                    onClose = { finish() },
                )
            }
        }
    }

    /**
     * Protected so that subclasses can put these keys on the Intents that launch them.
     */
    protected companion object {
        const val GALLERY_ITEM_KEY = "GALLERY_ITEM_KEY"
        const val INITIAL_IMAGE_INDEX_KEY = "INITIAL_IMAGE_INDEX_KEY"
    }
}

/*
 * Groups the gallery grid's title styling, item spacing, nested per-item style and the slot that
 * draws each item. default() fills each field from BridgeTheme and from the item style's own
 * default().
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme

data class BridgeGalleryGridStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val titleLines: Int,
    val itemSpacing: Dp,
    val itemStyle: BridgeGalleryGridItemStyle,
    val itemSlot: ItemSlot
) {
    companion object {
        /**
         * The identity transform leaves the title text unchanged, titleLines is 1, and the slot
         * draws each item with BridgeGalleryGridItem.
         */
        @Composable
        fun default() = BridgeGalleryGridStyle(
            titleTextStyle = BridgeTheme.typography.title.copy(
                color = BridgeTheme.colors.onSurface
            ),
            titleTextTransform = { it },
            titleLines = 1,
            itemSpacing = 8.dp,
            itemStyle = BridgeGalleryGridItemStyle.default(),
            itemSlot = { item -> BridgeGalleryGridItem(item) }
        )
    }
}

/*
 * Bundles the look of a related-content block into one immutable value: the title text style and
 * transform, the background, the item spacing, and the per-item style and slot. default() must run
 * inside composition because it reads the theme's typography and colors. Its title transform
 * returns the text unchanged and its background is transparent. Callers can copy() the data class
 * to change single fields.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme
import com.cysanix.bridge.core.domain.models.Article

/**
 * Style for a related-content block; itemSlot draws one article with the item style.
 */
data class BridgeRelatedContentBlockStyle(val titleTextStyle: TextStyle,
                                          val titleTextTransform: (String) -> String,
                                          val backgroundColor: Color,
                                          val itemSpacing: Dp,
                                          val itemStyle: BridgeRelatedContentItemStyle,
                                          val itemSlot: @Composable (article: Article, style: BridgeRelatedContentItemStyle) -> Unit) {

    companion object {
        @Composable
        fun default(): BridgeRelatedContentBlockStyle {
            return BridgeRelatedContentBlockStyle(
                titleTextStyle = BridgeTheme.typography.title.copy(BridgeTheme.colors.primaryText),
                titleTextTransform = { it },
                backgroundColor = Color.Transparent,
                itemSpacing = 8.dp,
                itemStyle = BridgeRelatedContentItemStyle.defaultStyle(),
                itemSlot = RelatedContentSingletons.defaultItemSlot
            )
        }
    }
}

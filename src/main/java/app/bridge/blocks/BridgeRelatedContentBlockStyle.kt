package app.bridge.blocks

import androidx.compose.runtime.Composable
import app.torrotra.BridgeTheme
import c1.i1_2
import k2.g_2
import x1.f0_2

/**
 * Style for a related-content block; itemSlot draws one item and is given its index and the
 * current layout.
 */
data class BridgeRelatedContentBlockStyle(val titleTextStyle: f0_2,
                                          val titleTextTransform: (String) -> String,
                                          val backgroundColor: i1_2,
                                          val itemSpacing: g_2,
                                          val itemStyle: RelatedContentItemStyle,
                                          val itemSlot: @Composable (item: RelatedContentItem, index: Int, layout: BridgeRelatedContentLayout) -> Unit) {

    companion object {
        /**
         * Composable because it reads BridgeTheme typography and colours, so it can only be called
         * during composition.
         */
        @Composable
        fun default(): BridgeRelatedContentBlockStyle {
            return BridgeRelatedContentBlockStyle(
                titleTextStyle = BridgeTheme.typography.title.copy(BridgeTheme.colors.color),
                titleTextTransform = { it },
                backgroundColor = i1_2.b.d(),
                itemSpacing = g_2(8f),
                itemStyle = RelatedContentItemStyle.default(),
                itemSlot = RelatedContentSingletons.defaultItemSlot
            )
        }
    }
}

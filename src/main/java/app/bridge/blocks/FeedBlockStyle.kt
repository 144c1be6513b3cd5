package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme
import com.cysanix.bridge.core.domain.models.Article

/**
 * Style for a feed block: its title, the row of articles, and itemSlot, which draws one article
 * with the item style.
 */
data class FeedBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val backgroundColor: Color,
    val itemSpacing: Dp,
    val itemStyle: BridgeFeedBlockItemStyle,
    val itemSlot: @Composable (article: Article, style: BridgeFeedBlockItemStyle) -> Unit,
) {
    companion object {
        /**
         * Reads BridgeTheme, so it can only be called during composition.
         */
        @Composable
        fun default() = FeedBlockStyle(
            titleTextStyle = BridgeTheme.typography.title.copy(color = BridgeTheme.colors.primaryText),
            titleTextTransform = { it },
            backgroundColor = Color.Transparent,
            itemSpacing = 8.dp,
            itemStyle = BridgeFeedBlockItemStyle.default(),
            itemSlot = FeedBlockComposables.feedItemContent,
        )
    }
}

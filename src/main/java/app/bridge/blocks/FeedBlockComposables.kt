/*
 * Exposes a composable lambda that renders one feed article by passing it and its style to
 * feedItem.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import com.cysanix.bridge.core.domain.models.Article

object FeedBlockComposables {
    val feedItemContent: @Composable (Article, BridgeFeedBlockItemStyle) -> Unit = { article, style ->
        feedItem(article, style)
    }
}

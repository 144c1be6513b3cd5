package app.bridge.blocks

import androidx.compose.runtime.Composable
import com.cysanix.bridge.core.domain.models.Article

object RelatedContentSingletons {
    /**
     * The default item slot of a related-content block: one article card.
     */
    val defaultItemSlot: @Composable (Article, BridgeRelatedContentItemStyle) -> Unit = { article, style ->
        BridgeRelatedContentItemLayout(article, style)
    }
}

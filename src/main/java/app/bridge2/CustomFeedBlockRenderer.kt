/*
 * Renders a feed content block as a horizontal, snapping carousel of article cards. The block's
 * articles are mapped into card items once per block and shown inside AppTheme with the default
 * colors and typography. A card click reports only an articleId, which is matched back to the
 * original Article before the caller's callback runs.
 */
package app.bridge2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mappers.ArticleMapper
import app.theme.AppTheme
import app.theme.defaultColors
import app.theme.getDefaultTypography
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import rugby.layouts.CarouselCardLayout

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BridgeCustomFeedBlockRenderer(
    modifier: Modifier = Modifier,
    block: ContentBlock.FeedBlock,
    onArticleClicked: (Article) -> Unit,
) {
    val listState = rememberLazyListState()
    // The snap behavior shares the LazyRow's state, so a fling comes to rest on an item boundary
    // instead of partway between cards.
    val flingBehavior = rememberSnapFlingBehavior(listState)
    // Keyed on block, so the mapping reruns only when a different block arrives, not on every
    // recomposition.
    val mappedArticles = remember(block) { ArticleMapper.map(block.feedArticles) }

    AppTheme(
        colors = defaultColors,
        typography = getDefaultTypography()
    ) {
        LazyRow(
            modifier = modifier,
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            flingBehavior = flingBehavior
        ) {
            // Items are addressed by index into the mapped list, so its size and order must match
            // what the mapper returns.
            items(mappedArticles.size) { index ->
                val articleItem = mappedArticles[index]
                // Each card is 90% of the row's viewport width, so part of the next card stays
                // visible. A click whose id matches no original article is dropped, and if ids
                // repeat, the first match wins.
                CarouselCardLayout(
                    modifier = Modifier
                        .fillParentMaxWidth(fraction = 0.9f)
                        .aspectRatio(1.7784091f),
                    newsItem = articleItem,
                    onArticleClicked = { articleId ->
                        // Find the original Article object to call the callback
                        val originalArticle = block.feedArticles.find { it.articleId == articleId }
                        originalArticle?.let { onArticleClicked(it) }
                    }
                )
            }
        }
    }
}

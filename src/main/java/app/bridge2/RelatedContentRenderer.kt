/*
 * Renders a related-content block as an optional uppercase title above a snapping horizontal
 * carousel of article cards, inside AppTheme with the default colors and typography. The related
 * articles may be null; in that case they are treated as an empty list and mapped into card items
 * once per block. A card click carries only an articleId, which is resolved back to the original
 * Article before the caller's callback is invoked.
 */
package app.bridge2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
fun BridgeCustomRelatedContentBlockRenderer(
    modifier: Modifier = Modifier,
    block: ContentBlock.RelatedContentBlock,
    onArticleClicked: (Article) -> Unit,
) {
    val listState = rememberLazyListState()
    val flingBehavior = rememberSnapFlingBehavior(listState)
    // A null article list yields an empty carousel instead of a failure. The remember key means
    // the mapping reruns only when the block itself changes.
    val mappedArticles = remember(block) { ArticleMapper.map(block.relatedArticles ?: emptyList()) }

    AppTheme(
        colors = defaultColors,
        typography = getDefaultTypography()
    ) {
        // The caller's modifier sits on the Column rather than the row, so any sizing or padding
        // it applies covers the title and the carousel together.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Without a title no header Text is emitted, so the carousel moves up to the top of
            // the column.
            block.title?.let { title ->
                Text(
                    text = title.uppercase(),
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.headline
                )
            }

            // Content padding of 16 dp on each side lines the first card up with the title's 16 dp
            // start padding.
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                flingBehavior = flingBehavior
            ) {
                items(mappedArticles.size) { index ->
                    val articleItem = mappedArticles[index]
                    // Cards fill 90% of the viewport width. The click lookup reads relatedArticles
                    // directly, so a null list or an unmatched id means the click is ignored, and
                    // with duplicate ids the first match wins.
                    CarouselCardLayout(
                        modifier = Modifier
                            .fillParentMaxWidth(fraction = 0.9f)
                            .aspectRatio(1.7784091f),
                        newsItem = articleItem,
                        onArticleClicked = { articleId ->
                            // Find the original Article object to call the callback
                            val originalArticle = block.relatedArticles?.find { it.articleId == articleId }
                            originalArticle?.let { onArticleClicked(it) }
                        }
                    )
                }
            }
        }
    }
}

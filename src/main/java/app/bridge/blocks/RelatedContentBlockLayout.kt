/*
 * Renders a related-content block in Compose as an optional title, a horizontally scrolling row of
 * article cards and an optional sponsor line aligned to the end. The block layout takes its
 * colors, spacing and item rendering from a style. It hands each article to style.itemSlot
 * together with style.itemStyle. The card composable below is not called directly here, but its
 * parameters match that slot. Each card shows a cropped 16:9 image, with a scrim, play icon and
 * duration when the article holds a single video block, then a fixed-height title and a row with
 * the relative date and category. Tapping a card dispatches a view-article navigation event
 * through FormsConfig.
 */
package app.bridge.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.rememberTextTransform
import app.navigation.events.NavigationEvent
import app.utils.formatDuration
import app.utils.formatRelativeTime
import bridge.ui.layouts.BridgeSponsorLayout

/**
 * contentPadding is applied to the title and as the row's content padding, so the first and last
 * cards line up with the title yet scroll through the padded edges instead of being clipped there.
 */
@Composable
internal fun BridgeRelatedContentBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.RelatedContentBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: BridgeRelatedContentBlockStyle = BridgeTheme.styles.relatedContentBlockStyle,
) {
    Column(
        modifier = modifier.background(style.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the 8dp gap under it appear only when a title exists; the empty-string
        // fallback below only covers the nullable type of the second read of block.title.
        if (block.title != null) {
            Text(
                text = (block.title ?: "").rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
                modifier = Modifier.padding(contentPadding),
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        LazyRow(
            contentPadding = contentPadding,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing)
        ) {
            // A null article list gives an empty row rather than failing; the row still takes its
            // content padding.
            items(block.relatedArticles ?: emptyList()) { article ->
                style.itemSlot(article, style.itemStyle)
            }
        }

        // Copied into a local so the null check smart-casts; the one sponsor is wrapped in a list
        // for BridgeSponsorLayout.
        val sponsor = block.sponsor
        if (sponsor != null) {
            BridgeSponsorLayout(
                sponsors = listOf(sponsor),
                textStyle = BridgeTheme.typography.caption,
                modifier = Modifier.padding(8.dp).wrapContentWidth().align(Alignment.End)
            )
        }
    }
}

/**
 * The opt-in is needed because the Card overload taking onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BridgeRelatedContentItemLayout(
    article: Article,
    style: BridgeRelatedContentItemStyle,
) {
    val context = LocalContext.current
    // These values are kept with remember keyed on the article, so they are worked out once per
    // article and not on every recomposition.
    val formattedDate = remember(article) {
        article.publishDate?.let { it.formatRelativeTime(context, style.dateFormat) }
    }
    // True when there is a non-empty date or a category; for example, a null publishDate with a
    // category still shows the row, holding only the category.
    val showArticleDetails = remember(article) {
        formattedDate.isNullOrEmpty().not() || article.displayCategory != null
    }
    // Uses the first block flagged isHero, and only when it is a HeroBlock; with no such block,
    // null is passed to formatDuration.
    val formattedDuration = remember(article) {
        val imageVideoBlock = article.blocks.firstOrNull { it.isHero } as? ContentBlock.HeroBlock
        imageVideoBlock?.videoDurationMs.formatDuration()
    }

    Card(
        modifier = Modifier.width(style.itemWidth),
        onClick = { FormsConfig.dispatchEvent(NavigationEvent.ViewArticleEvent(article, article.clientId)) },
        shape = style.cardShape,
        backgroundColor = style.cardColor,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                AsyncImage(
                    model = article.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(16f / 9f)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )

                // The scrim is drawn before the icon and duration so both sit on top of it; with
                // no duration the text is empty.
                if (article.containsSingleVideoBlock) {
                    // Gradient behind the play icon and duration
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(96.dp)
                            .background(brush = style.imageScrimGradient),
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_play),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(16.dp)
                            .size(48.dp),
                        tint = style.playIconColor
                    )

                    Text(
                        text = formattedDuration ?: "",
                        style = style.durationTextStyle,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp),
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The title box has a fixed height of titleLines times the line height, so every card
            // in the row is the same height whatever its title length. For example, 2 lines at a
            // lineHeight of 20.sp gives 40.sp. That height is converted to dp with the current density.
            Text(
                text = (article.title ?: "").rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { (style.titleLines * style.titleTextStyle.lineHeight.value).sp.toDp() })
                    .padding(horizontal = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = style.titleLines,
            )

            if (showArticleDetails) {
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 16dp gap follows the date only when a date is shown, so a category on
                    // its own starts at the row's left edge.
                    if (!formattedDate.isNullOrEmpty()) {
                        Text(
                            text = formattedDate,
                            style = style.dateTextStyle,
                        )

                        Spacer(modifier = Modifier.width(16.dp))
                    }

                    if (article.displayCategory != null) {
                        Text(
                            text = article.displayCategory?.name ?: "",
                            style = style.categoryTextStyle,
                        )
                    }
                }
            }

            // Bottom gap inside the card, so the last text line does not touch the card edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/*
 * Renders a feed block as a titled horizontal row of article cards, and supplies feedItem, which
 * draws one article by copying feed-item style fields into a related-content style. The
 * FeedBlockStyle carries an itemSlot lambda; drawFeedBlock calls it once per article with the one
 * shared itemStyle, so swapping the slot changes every card without touching this layout.
 */
package app.bridge.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.rememberTextTransform
import bridge.ui.layouts.BridgeSponsorLayout
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * A feed block: its title, a row of its articles drawn by the style's item slot, and its sponsor.
 * The padding goes inside the row, so the cards scroll to the screen edges.
 */
@Composable
fun BridgeThemeScope.drawFeedBlock(
    contentBlock: ContentBlock.FeedBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: FeedBlockStyle = BridgeTheme.styles.feedBlockStyle,
) {
    // The background goes on the caller's modifier, so it spans the title, the row and the sponsor
    // alike.
    Column(modifier = modifier.background(style.backgroundColor)) {
        // The title gets the same contentPadding as the row, so its text lines up with the first
        // card.
        contentBlock.title?.let { title ->
            Text(
                text = title.rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
                modifier = Modifier.padding(contentPadding),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // itemSpacing is the gap between neighbouring cards only, not before the first or after
        // the last.
        LazyRow(
            contentPadding = contentPadding,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing),
        ) {
            // No key is given, so cards are tracked by position; an empty feedArticles still
            // leaves an empty row in place between title and sponsor.
            items(contentBlock.feedArticles) { article ->
                style.itemSlot(article, style.itemStyle)
            }
        }

        // The sponsor sits right-aligned below the row and is not inset by contentPadding.
        contentBlock.sponsor?.let {
            BridgeSponsorLayout(
                sponsors = listOf(it),
                textStyle = BridgeTheme.typography.caption,
                modifier = Modifier.padding(8.dp).wrapContentWidth().align(Alignment.End),
            )
        }
    }
}

/**
 * One feed article, drawn as a related-content card: the two item styles hold the same fields.
 */
@Composable
fun feedItem(article: Article, style: BridgeFeedBlockItemStyle) {
    // Every field is copied by name, one to one, and the related-content style is rebuilt each
    // time this item recomposes.
    BridgeRelatedContentItemLayout(
        article = article,
        style = BridgeRelatedContentItemStyle(
            itemWidth = style.itemWidth,
            cardColor = style.cardColor,
            cardShape = style.cardShape,
            titleTextStyle = style.titleTextStyle,
            titleTextTransform = style.titleTextTransform,
            titleLines = style.titleLines,
            dateTextStyle = style.dateTextStyle,
            categoryTextStyle = style.categoryTextStyle,
            dateFormat = style.dateFormat,
            imageScrimGradient = style.imageScrimGradient,
            playIconColor = style.playIconColor,
            durationTextStyle = style.durationTextStyle,
        ),
    )
}

/*
 * Draws an image block from a ContentBlock.ImageBlock, styled by a BridgeImageBlockStyle that
 * defaults to BridgeTheme.styles. One Column runs top to bottom: the optional title, a Card
 * holding the image and optional caption, then the optional sponsor. Whether the block has a link
 * is worked out once and read by both the card's enabled flag and the badge, so a clickable card
 * and a visible badge always go together.
 */
package app.bridge.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme
import app.torrotra.rememberTextTransform
import app.utils.searchHandler
import bridge.ui.layouts.BridgeSponsorLayout
import com.cysanix.bridge.core.domain.models.ContentBlock
import image.ImageParameters
import images.ui.AsyncImageLayout

/**
 * An image block: its title, the image in a card with its caption, and its sponsor. With a web or
 * deep link the card opens it, and a link badge sits on the image.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BridgeImageBlockLayout(
    contentBlock: ContentBlock.ImageBlock,
    modifier: Modifier = Modifier,
    style: BridgeImageBlockStyle = BridgeTheme.styles.imageBlockStyle,
) {
    // Recomputed only when contentBlock changes; a deep link alone is enough to make the block
    // linked.
    val hasLink = remember(contentBlock) { contentBlock.link != null || contentBlock.deepLink != null }

    Column(modifier = modifier) {
        // A null title drops both the text and its 8 dp spacer, so the card starts at the top of
        // the column.
        contentBlock.title?.let { title ->
            Text(
                text = title.rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // While hasLink is false the card is disabled and its click never reaches searchHandler;
        // when it is enabled, both links are handed over as they are, either of them possibly
        // null.
        Card(
            onClick = { searchHandler(contentBlock.link, contentBlock.deepLink) },
            enabled = hasLink,
            shape = style.cardShape,
            backgroundColor = style.cardColor,
            elevation = 0.dp,
        ) {
            Column {
                Box {
                    // FillWidth scales the image to the card's width, so its height follows the
                    // image's own aspect ratio rather than a fixed size.
                    AsyncImageLayout(
                        modifier = Modifier.fillMaxWidth(),
                        url = contentBlock.imageUrl,
                        resizeBridgeImages = true,
                        imageParameters = ImageParameters(null, contentScale = ContentScale.FillWidth),
                    )
                    // The Box stacks the badge over the image, pinned top-right with an 8 dp
                    // inset.
                    if (hasLink) {
                        Icon(
                            painter = painterResource(R.drawable.link),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                            tint = Color.White,
                        )
                    }
                }

                // A blank caption such as "  " counts as missing, so no empty padded row is drawn
                // under the image.
                contentBlock.caption?.takeIf { it.isNotBlank() }?.let { caption ->
                    Text(
                        text = caption,
                        style = style.descriptionTextStyle,
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    )
                }
            }
        }

        // The single sponsor is wrapped in a list and right-aligned, outside the card.
        contentBlock.sponsor?.let {
            BridgeSponsorLayout(
                Modifier
                    .padding(8.dp)
                    .wrapContentWidth()
                    .align(Alignment.End),
                listOf(it),
                BridgeTheme.typography.caption,
            )
        }
    }
}

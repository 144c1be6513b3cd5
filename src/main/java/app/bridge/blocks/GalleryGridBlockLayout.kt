/*
 * Lays out a gallery block as a two-column grid of image cards. GalleryGridBlock splits the images
 * into pairs and hands each cell, packed into a GalleryGridItem with a weight(1f) modifier, to the
 * style's itemSlot. BridgeGalleryGridItem forwards a cell to defaultGalleryGridItem, and
 * BridgeGalleryGridImage draws a square card that dispatches a ViewGalleryEvent. Whatever slot
 * draws a cell has to apply item.modifier for the row to split evenly.
 */
package app.bridge.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation.events.NavigationEvent
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.rememberTextTransform
import bridge.ui.layouts.BridgeSponsorLayout
import com.cysanix.bridge.core.domain.models.ContentBlock
import image.ImageParameters
import images.ui.AsyncImageLayout

/**
 * One cell of a gallery grid: the image, the gallery it opens, its place in the row and its style.
 */
class GalleryGridItem(
    val modifier: Modifier,
    val image: ContentBlock.ImageBlock,
    val gallery: ContentBlock.GalleryBlock,
    val style: BridgeGalleryGridItemStyle,
)

/**
 * A custom slot receives the whole GalleryGridItem, so it can read the image, its gallery and the
 * item style as well as the sizing modifier.
 */
typealias ItemSlot = @Composable (item: GalleryGridItem) -> Unit

/**
 * A gallery grid: its title, the images two to a row, each drawn by the style's item slot, and
 * its sponsor.
 */
@Composable
fun BridgeThemeScope.GalleryGridBlock(
    grid: ContentBlock.GalleryBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: BridgeGalleryGridStyle = BridgeTheme.styles.galleryGridStyle,
) {
    // The padding covers the whole column, so title, rows and sponsor share one inset; itemSpacing
    // is both the gap between rows and the gap between the two cells of a row.
    Column(
        modifier = modifier.padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(style.itemSpacing),
    ) {
        // An empty title is skipped like a null one, but a title of spaces is still drawn.
        grid.title?.takeIf { it.isNotEmpty() }?.let { title ->
            Text(
                text = title.rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
                maxLines = style.titleLines,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // chunked(2) leaves a short last chunk: five images give rows of 2, 2 and 1. No images
        // give no rows, leaving only title and sponsor.
        grid.images.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(style.itemSpacing)) {
                // Each cell gets a fresh weight(1f) from this RowScope, so two cells each take
                // half the row minus the spacing.
                row.forEach { image ->
                    style.itemSlot(GalleryGridItem(Modifier.weight(1f), image, grid, style.itemStyle))
                }
                // A last image alone keeps the width of a cell.
                if (row.size == 1) Spacer(modifier = Modifier.weight(1f))
            }
        }

        // Right-aligned within the padded column, with no extra padding of its own.
        grid.sponsor?.let {
            BridgeSponsorLayout(
                Modifier.wrapContentWidth().align(Alignment.End),
                listOf(it),
                BridgeTheme.typography.caption,
            )
        }
    }
}

/**
 * Forwards the item's fields unchanged to defaultGalleryGridItem.
 */
@Composable
fun BridgeGalleryGridItem(item: GalleryGridItem) {
    defaultGalleryGridItem(item.modifier, item.image, item.gallery, item.style)
}

/**
 * A square thumbnail card with the caption below; a tap opens the gallery at this image.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BridgeGalleryGridImage(
    modifier: Modifier,
    imageBlock: ContentBlock.ImageBlock,
    galleryBlock: ContentBlock.GalleryBlock,
    style: BridgeGalleryGridItemStyle,
) {
    // The event carries both the gallery and the tapped image.
    Card(
        onClick = { FormsConfig.dispatchEvent(NavigationEvent.ViewGalleryEvent(galleryBlock, imageBlock)) },
        modifier = modifier,
        shape = style.cardShape,
        backgroundColor = style.cardColor,
    ) {
        Column {
            // aspectRatio(1f) makes the image as tall as the card is wide, and Crop fills that
            // square by cutting off the overflow; the thumbnail is used before the full image
            // whenever it is set.
            AsyncImageLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(style.imageBackgroundColor),
                url = imageBlock.thumbnailUrl ?: imageBlock.imageUrl,
                resizeBridgeImages = true,
                imageParameters = ImageParameters(null, contentScale = ContentScale.Crop),
            )
            // At most two ellipsized lines; an empty caption draws nothing, so two cards in one
            // row can differ in height.
            imageBlock.caption?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(8.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = style.descriptionTextStyle,
                )
            }
        }
    }
}

/*
 * Renders a gallery content block as a horizontal carousel of image cards, with an optional title
 * above and an optional image count and sponsor label below. BridgeGalleryCarouselBlockLayout
 * takes every visual setting from a GalleryCarouselStyle and draws each image through the style's
 * itemLayout, passing the image, the whole gallery and the item style.
 * BridgeGalleryCarouselContentItemLayout takes those same three arguments and draws one card: a
 * 16:9 thumbnail with a caption, which dispatches a navigation event carrying both the gallery and
 * the tapped image when tapped. The same contentPadding is applied to the title, the row and the
 * count so their edges line up.
 */
package blocks

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bridge.blocks.GalleryCarouselStyle
import app.bridge.blocks.R
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.rememberTextTransform
import com.cysanix.bridge.core.domain.models.ContentBlock
import image.ImageParameters
import images.ui.AsyncImageLayout
import app.navigation.events.NavigationEvent
import bridge.ui.layouts.BridgeSponsorLayout

@Composable
fun BridgeGalleryCarouselBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.GalleryBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: GalleryCarouselStyle = BridgeTheme.styles.galleryCarouselStyle,
) {
    val pluralContext: Context = LocalContext.current
    // The count string is remembered per block, so the plural lookup runs again only when a
    // different block arrives; the number is prefixed by hand, so 3 images give "3 " followed by
    // the plural text chosen for quantity 3.
    val imageCountText =
        remember(block) {
            "${block.images.size} ${
                pluralContext.resources.getQuantityText(
                    R.plurals.gallery_large_count,
                    block.images.size
                )
            }"
        }

    Column(
        modifier = modifier
            .background(style.backgroundColor),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title and its 8dp spacer appear only for a non-null, non-empty title; the ?: ""
        // below only satisfies the nullable type.
        if (!block.title.isNullOrEmpty()) {
            Text(
                text = (block.title ?: "").rememberTextTransform(style.titleTextTransform),
                modifier = Modifier.fillMaxWidth().padding(contentPadding),
                overflow = TextOverflow.Ellipsis,
                maxLines = style.titleLines,
                style = style.titleTextStyle,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // contentPadding is passed as the row's content padding rather than as a modifier, so the
        // first and last cards rest inset while scrolled cards can still pass under the padding.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing),
        ) {
            // Each item layout also receives the whole gallery block, so a card knows which
            // gallery it belongs to.
            items(block.images) { image ->
                style.itemLayout(image, block, style.itemStyle)
            }
        }

        if (style.showImageCount) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = imageCountText,
                modifier = Modifier.fillMaxWidth().padding(contentPadding),
                style = style.imageCountTextStyle,
            )
        }

        // A sponsor, when present, is wrapped in a one-item list and pushed to the column's end
        // edge.
        block.sponsor?.let {
            BridgeSponsorLayout(
                Modifier
                    .padding(8.dp)
                    .wrapContentWidth()
                    .align(Alignment.End),
                listOf(it),
                BridgeTheme.typography.label,
            )
        }
    }
}

/**
 * Draws one card at the item style's fixed width; a tap sends ViewGalleryEvent through FormsConfig
 * with both the gallery and this image.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BridgeGalleryCarouselContentItemLayout(
    block: ContentBlock.ImageBlock,
    galleryBlock: ContentBlock.GalleryBlock,
    style: BridgeGalleryCarouselItemStyle
) {
    Card(
        onClick = {
            FormsConfig.dispatchEvent(NavigationEvent.ViewGalleryEvent(galleryBlock, block))
        },
        modifier = Modifier.width(style.itemWidth),
        shape = style.cardShape,
        backgroundColor = style.cardColor,
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            // The thumbnail URL is preferred, falling back to imageUrl; the image is cropped to
            // fill a 16:9 box, so a 280dp-wide card gets an image 157.5dp tall.
            AsyncImageLayout(
                modifier =
                    Modifier
                        .aspectRatio(16f / 9f)
                        .fillMaxWidth(),
                url = (block.thumbnailUrl ?: block.imageUrl),
                crossFade = true,
                resizeBridgeImages = true,
                imageParameters = ImageParameters(null, contentScale = ContentScale.Crop),
            )

            // The caption is shown only when non-empty and is cut to one line with an ellipsis.
            if (!block.caption.isNullOrEmpty()) {
                Text(
                    text = block.caption ?: "",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style.descriptionTextStyle,
                )
            }
        }
    }
}

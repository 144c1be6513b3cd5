/*
 * Shows a full-screen gallery preview: a horizontal pager of image cards on a styled background, a
 * close button pinned top-start, and a bar below with previous and next buttons around a page
 * counter. buildPreviewScreen owns one coroutine scope and one PagerState. It hands each page's
 * block to buildImageLayout and wires the bar's buttons to launchScrollPrevious and
 * launchScrollNext, which animate that same state inside that scope. The counter reads currentPage
 * and pageCount from the shared state, so it follows the pager as it moves. Each entry of the
 * gallery's images is cast to ImageBlock when its page is built.
 */
package bridge.ui.gallery

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bridge.ui.R
import app.torrotra.rememberTextTransform
import app.utils.searchHandler
import image.ImageParameters
import images.ui.AsyncImageLayout

/**
 * Composes the preview for one gallery block, opening on initialPage and calling onClose only from
 * the close button.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
internal fun buildPreviewScreen(
    block: ContentBlock.GalleryBlock,
    style: BridgeGalleryPreviewStyle,
    initialPage: Int,
    onClose: () -> Unit
) {
    // Button taps launch page animations here, so they run on a scope that is cancelled once this
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    // The state is remembered, so later changes to initialPage do not move a pager that is already
    // shown.
    val pagerState = rememberPagerState(initialPage)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(style.backgroundColor)
            .systemBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        // The button is declared before the column in the same Box, so without zIndex(2f) the
        // pager would be drawn over it.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 16.dp)
                .zIndex(2f)
                .clip(CircleShape)
                .background(style.closeButtonBackgroundColor)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.close),
                contentDescription = null,
                tint = style.closeButtonContentColor
            )
        }

        Column {
            // The pager is shown without an overscroll effect
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // weight(1f) gives the pager all the column height left after the navigation bar
                // is measured.
                HorizontalPager(
                    count = block.images.size,
                    modifier = Modifier.weight(1f),
                    state = pagerState,
                    itemSpacing = 16.dp,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                ) { page ->
                    buildImageLayout(block = block.images[page] as ContentBlock.ImageBlock, style = style)
                }
            }

            // index and count both come from pagerState, so the label and the scroll bounds use
            // the same numbers.
            buildNavigationLayout(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                index = pagerState.currentPage,
                count = pagerState.pageCount,
                textStyle = style.navigationTextStyle,
                color = style.buttonIconTint,
                onPrevious = {
                    launchScrollPrevious(scope, pagerState)
                },
                onNext = {
                    launchScrollNext(scope, pagerState)
                }
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
private fun launchScrollNext(
    scope: CoroutineScope,
    pagerState: PagerState
) {
    scope.launch {
        // The next page is clamped to the last index, for example currentPage 4 with pageCount 5
        // gives 5, coerced to 4, so Next on the last page does not move.
        val nextPage = (pagerState.currentPage + 1).coerceAtMost(pagerState.pageCount - 1)
        pagerState.animateScrollToPage(
            page = nextPage
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
private fun launchScrollPrevious(
    scope: CoroutineScope,
    pagerState: PagerState
) {
    scope.launch {
        // The previous page is clamped at zero, for example currentPage 0 gives -1, coerced to 0,
        // so Previous on the first page does not move.
        val previousPage = (pagerState.currentPage - 1).coerceAtLeast(0)
        pagerState.animateScrollToPage(
            page = previousPage
        )
    }
}

/**
 * Lays out one image page: an optional title, then a clickable card holding the image, an optional
 * link badge and an optional caption.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun buildImageLayout(
    modifier: Modifier = Modifier,
    block: ContentBlock.ImageBlock,
    style: BridgeGalleryPreviewStyle
) {
    val configuration = LocalConfiguration.current
    // Computed once per block, so the check runs again only when the block changes.
    val hasLink = remember(block) { block.link != null || block.deepLink != null }
    // Landscape images fill the available height and portrait images fill the width, so the image
    // fits the screen's shorter side.
    val contentScale = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ContentScale.FillHeight
    } else {
        ContentScale.FillWidth
    }

    Column(modifier = modifier) {
        // The title and the 8dp spacer appear only when a title exists, so pages without one have
        // no gap above the card.
        block.title?.let { title ->
            Text(
                text = title.rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // A tap always passes both link and deepLink to searchHandler, even when both are null.
        Card(
            onClick = { searchHandler(block.link, block.deepLink) },
            shape = style.cardShape,
            backgroundColor = style.cardColor,
            elevation = 0.dp
        ) {
            Column {
                Box(
                    modifier = (if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Modifier.weight(1f)
                    } else {
                        Modifier
                    }).align(Alignment.CenterHorizontally)
                ) {
                    AsyncImageLayout(
                        modifier = Modifier.heightIn(min = 1.dp),
                        url = block.imageUrl,
                        crossFade = true,
                        resizeBridgeImages = true,
                        imageParameters = ImageParameters(
                            null,
                            contentScale = contentScale,
                        )
                    )

                    // The link badge sits over the image's top-end corner and is shown only when
                    // the block has a link or a deep link.
                    if (hasLink) {
                        Icon(
                            painter = painterResource(id = R.drawable.link),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.TopEnd),
                            tint = Color.White
                        )
                    }
                }

                // A null or blank caption adds nothing, so the card has no empty 16dp-padded text
                // under the image.
                block.caption?.let { caption ->
                    if (caption.isNotBlank()) {
                        Text(
                            text = caption,
                            style = style.descriptionTextStyle,
                            modifier = Modifier.padding(16.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the previous button, the page label and the next button in one centered row, and reports
 * taps through onPrevious and onNext.
 */
@Composable
private fun buildNavigationLayout(
    modifier: Modifier = Modifier,
    index: Int,
    count: Int,
    textStyle: TextStyle,
    color: Color,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    // The pager index starts at zero but the label counts from one, for example index 0 with count
    // 5 passes 1 and 5 to the format string.
    val label = stringResource(R.string.gallery_page_indicator, index + 1, count)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // sizeIn keeps each button at least BUTTON_SIZE wide and high while the icon inside stays
        // 24dp.
        IconButton(
            onClick = onPrevious,
            modifier = Modifier.sizeIn(minWidth = BUTTON_SIZE, minHeight = BUTTON_SIZE)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.previous),
                contentDescription = null,
                tint = color,
                modifier = Modifier.size(24.dp)
            )
        }

        Text(text = label, style = textStyle)

        IconButton(
            onClick = onNext,
            modifier = Modifier.sizeIn(minWidth = BUTTON_SIZE, minHeight = BUTTON_SIZE)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.next),
                contentDescription = null,
                tint = color,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * The minimum width and height shared by both navigation buttons.
 */
private val BUTTON_SIZE = 48.dp

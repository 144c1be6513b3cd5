/*
 * Renders one related-content article as a tappable rounded card whose width, colour and title
 * style come from a feed block style. Inside the card a Box stacks three layers in drawing order:
 * a cropped 16:9 image, a gradient scrim over the same area, and the title pinned to the bottom
 * edge. Tapping the card dispatches a navigation event that carries the article and a localized
 * label, which is resolved during composition and captured by the click lambda.
 */
package rugby.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysanix.bridge.core.domain.models.Article
import app.theme.AppTheme
import app.torrotra.FormsConfig
import images.ui.AsyncImageLayout
import image.ImageParameters
import app.navigation.events.NavigationEvent
import app.res.Strings
import app.bridge.blocks.BridgeFeedBlockItemStyle

/**
 * Material's Card overload that takes onClick is marked experimental, so this opt-in is needed for
 * the call below to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomBridgeFeedItemLayout(article: Article, style: BridgeFeedBlockItemStyle) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable onClick lambda; recomposition refreshes the captured value when the locale
    // changes.
    val label = stringResource(Strings.articleLabel)
    // Only the width is fixed; the card's height comes from the inner Box, which takes the larger
    // of the image height and the title's reserved height, so an itemWidth of 320.dp normally
    // gives a 180.dp tall card.
    Card(
        onClick = {
            FormsConfig.dispatchEvent(NavigationEvent.ViewArticleEvent(article, label))
        },
        modifier = Modifier.width(style.itemWidth),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = style.cardColor
    ) {
        // TopStart applies to every child that does not set its own alignment; only the title
        // overrides it, to sit at the bottom.
        Box(contentAlignment = Alignment.TopStart) {
            // Declared first so it draws beneath the scrim and the title; with the full card width
            // and a 16:9 ratio its height follows from the width, and Crop fills that area by
            // trimming the edges instead of leaving bars.
            AsyncImageLayout(
                url = article.imageUrl,
                crossFade = true,
                resizeBridgeImages = true,
                imageParameters = ImageParameters(null, contentScale = ContentScale.Crop),
                modifier = Modifier.aspectRatio(16f / 9).fillMaxWidth()
            )
            // matchParentSize sizes the scrim to the Box after the other children are measured,
            // without changing the Box size; the gradient runs from transparent at the top to the
            // theme's primary colour at the bottom, behind the title.
            Box(
                modifier = Modifier.background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppTheme.colors.primary
                        )
                    )
                ).matchParentSize()
            )
            // A null title shows as empty text but keeps its reserved height. For example, 2 lines
            // at a line height of 20.sp reserve 40.sp, converted to dp with the current density.
            Text(
                text = article.title ?: "",
                style = style.titleTextStyle,
                // Height reserves room for the maximum number of title lines
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { (style.titleLines * style.titleTextStyle.lineHeight.value).sp.toDp() })
                    .padding(horizontal = 16.dp),
                maxLines = style.titleLines,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

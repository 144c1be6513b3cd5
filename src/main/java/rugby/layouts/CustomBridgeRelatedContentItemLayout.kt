/*
 * Renders one related-content article as a tappable rounded card whose width, colour and title
 * style come from a related-content item style. It uses the same layering as the feed card: a
 * cropped 16:9 image, a full-size gradient scrim, and a bottom-aligned title whose height is
 * reserved for its maximum line count. A tap sends a navigation event with the article and a label
 * string looked up while composing.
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
import app.bridge.blocks.BridgeRelatedContentItemStyle

/**
 * The opt-in is needed because the clickable Card overload with onClick is experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomBridgeRelatedContentItemLayout(article: Article, style: BridgeRelatedContentItemStyle) {
    // Looked up during composition because the onClick lambda is not composable and cannot call
    // stringResource itself.
    val label = stringResource(Strings.articleLabel)
    // The card sets width only; its height is the larger of the image and the reserved title
    // height, for example 180.dp tall for an itemWidth of 320.dp when the title fits.
    Card(
        onClick = {
            FormsConfig.dispatchEvent(NavigationEvent.ViewArticleEvent(article, label))
        },
        modifier = Modifier.width(style.itemWidth),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = style.cardColor
    ) {
        // Children default to the top-start corner; the title alone is moved to the bottom with
        // its own align.
        Box(contentAlignment = Alignment.TopStart) {
            // Drawn first so the later layers cover it; fillMaxWidth with a 16:9 ratio derives the
            // height from the card width, and Crop trims the source so no empty bands appear.
            AsyncImageLayout(
                url = article.imageUrl,
                crossFade = true,
                resizeBridgeImages = true,
                imageParameters = ImageParameters(null, contentScale = ContentScale.Crop),
                modifier = Modifier.aspectRatio(16f / 9).fillMaxWidth()
            )
            // The scrim copies the Box size through matchParentSize without affecting measurement,
            // shading from transparent at the top to the primary theme colour where the title
            // sits.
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
            // The height is fixed even for a null title shown as empty. For example, 3 lines at a
            // line height of 18.sp give 54.sp, converted to dp with the current density.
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

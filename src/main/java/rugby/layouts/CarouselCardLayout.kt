/*
 * Renders a clickable news card for a carousel. The thumbnail fills a rounded box, a vertical
 * gradient from transparent to the theme background lies over it, and the uppercased title is
 * pinned to the bottom-left corner. Box children draw in declaration order, so the title stays
 * readable only if the image, gradient and text keep that sequence. Tapping the card passes the
 * item's id to onArticleClicked.
 */
package rugby.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.NewsItem
import image.ImageParameters
import images.ui.AsyncImageLayout
import java.util.Locale

@Composable
fun CarouselCardLayout(
  modifier: Modifier = Modifier,
  newsItem: NewsItem,
  onArticleClicked: (String) -> Unit,
) {
  // Clip comes before clickable, so the press indication and every child are cut to the 8dp
  // rounded corners; in the other order the ripple would stay square.
  Box(
    modifier = modifier
      .clip(RoundedCornerShape(8.dp))
      .clickable { onArticleClicked(newsItem.id) },
  ) {

    AsyncImageLayout(
      modifier = Modifier.fillMaxSize(),
      url = newsItem.thumbnail,
      resizeBridgeImages = true,
      imageParameters =
        ImageParameters(
          null,
          contentScale = ContentScale.Crop,
        ),
    )

    // Gradient over the image behind the title
    Box(
      Modifier
        .fillMaxSize()
        .background(
          Brush.verticalGradient(
            colors =
              listOf(
                Color.Transparent,
                AppTheme.colors.background,
              ),
          ),
        ),
    )

    // A null title shows as an empty string, and Locale.ROOT keeps the uppercasing independent of
    // the device language.
    Text(
      text = newsItem.title.orEmpty().uppercase(Locale.ROOT),
      modifier = Modifier
        .align(Alignment.BottomStart)
        .fillMaxWidth()
        .padding(8.dp),
      color = AppTheme.colors.onBackground,
      style = AppTheme.typography.subtitle1,
    )
  }
}

package rugby.layouts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.utils.formatRelativeTime
import com.cysanix.rugby.rfl.entities.NewsItem
import images.ui.AsyncImageLayout
import image.ImageParameters

@Composable
fun NewsCardLayout(
    modifier: Modifier = Modifier,
    newsItem: NewsItem,
    onArticleClicked: (id: String) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on newsItem only, so the relative date is formatted once per item, not on every
    // recomposition. A null date gives null, shown as an empty label.
    val formattedDate = remember(newsItem) {
        newsItem.date?.let {
            it.formatRelativeTime(
                context, "dd/MM/yyyy"
            )
        }
    }
    // IntrinsicSize.Max sizes the row to its tallest child, which gives the column's fillMaxHeight
    // a bounded height to fill.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clickable {
                onArticleClicked(newsItem.id)
            }
    ) {
        AsyncImageLayout(
            modifier = Modifier
                .width(92.dp)
                .aspectRatio(4f / 3f)
                .clip(RoundedCornerShape(8.dp)),
            url = newsItem.thumbnail,
            crossFade = true,
            resizeBridgeImages = true,
            imageParameters = ImageParameters(
                contentDescription = null,
                contentScale = ContentScale.Crop,
            ),
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(8.dp),
        ) {
            Text(
                text = newsItem.title ?: "",
                style = AppTheme.typography.titleSmall,
                color = AppTheme.colors.primary,
                maxLines = 3
            )
            // Pushes the category/date line to the bottom of the column whatever the title's
            // length.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Weighted so a long category truncates to one line while the date keeps its full
                // width.
                Text(
                    text = newsItem.category ?: "",
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.labelSmall,
                    color = AppTheme.colors.secondary,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = formattedDate ?: "",
                    style = AppTheme.typography.labelSmall,
                    color = AppTheme.colors.secondary,
                    maxLines = 1
                )
            }
        }
    }
}

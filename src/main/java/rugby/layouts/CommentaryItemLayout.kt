/*
 * Lays out one commentary entry as a row: the time at the top left, an 8dp gap, a 32dp circular
 * raised crest, a 16dp gap, then a column with the title above the description. A null time or
 * description shows as empty text, while the title is passed through unchanged. The row pads only
 * its left and right sides, so the gap between entries comes from the trailing spacer and whatever
 * the caller adds.
 */
package rugby.layouts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.model.ImageSource.ImageResource.ResourceId as ImageResource
import app.res.PlaceholderRes
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.CommentaryItem
import image.ImageParameters
import images.ui.AsyncImageLayout

@Composable
fun CommentaryItemLayout(
  modifier: Modifier = Modifier,
  commentaryItem: CommentaryItem,
) {
  Row(
    modifier = modifier.padding(horizontal = 16.dp),
  ) {
    Text(
      modifier = Modifier.align(Alignment.Top),
      text = commentaryItem.time.orEmpty(),
      color = AppTheme.colors.secondaryText,
      style = AppTheme.typography.caption,
    )

    Spacer(modifier = Modifier.width(8.dp))

    // The circular Surface clips the crest and casts an 8dp elevation shadow; the 32dp size is set
    // here rather than on the image.
    Surface(
      modifier = Modifier.size(32.dp).align(Alignment.Top),
      shape = CircleShape,
      elevation = 8.dp,
    ) {
      // The same crest placeholder resource is used while loading and on error, and cross-fade is
      // turned off.
      AsyncImageLayout(
        url = commentaryItem.crestUrl,
        placeholder = ImageResource(PlaceholderRes.crestPlaceholder),
        error = ImageResource(PlaceholderRes.crestPlaceholder),
        crossFade = false,
        imageParameters = ImageParameters(null),
      )
    }

    Spacer(modifier = Modifier.width(16.dp))

    Column {
      Text(
        text = commentaryItem.title,
        color = AppTheme.colors.bodyText,
        style = AppTheme.typography.subtitle1,
      )

      Spacer(modifier = Modifier.height(4.dp))

      Text(
        text = commentaryItem.description.orEmpty(),
        color = AppTheme.colors.bodyText,
        style = AppTheme.typography.body2,
      )

      // Leaves 4dp below the description so consecutive entries do not touch.
      Spacer(modifier = Modifier.height(4.dp))
    }
  }
}

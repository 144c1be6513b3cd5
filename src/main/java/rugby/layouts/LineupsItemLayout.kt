package rugby.layouts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.image.model.ImageSource
import app.res.PlaceholderRes
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.LineupsPlayerItem
import image.ImageParameters
import images.ui.AsyncImageLayout

/**
 * One lineup row: circular player photo, shirt number, then a column with the name and, for
 * substituted players, a second line with the substitution.
 */
@Composable
fun LineupsItemLayout(
    modifier: Modifier = Modifier,
    lineupsPlayerItem: LineupsPlayerItem
) {
    // A substitution adds a second line to the name column. Top alignment keeps the photo and
    // number level with the name instead of centred between the two lines.
    val verticalAlignment = if(lineupsPlayerItem.substitutionItem != null) {
        Alignment.Top
    } else {
       Alignment.CenterVertically
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        // The same placeholder covers both loading and failure. Crop fills the 40dp circle without
        // letterboxing.
        AsyncImageLayout(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            url = lineupsPlayerItem.playerImageUrl,
            placeholder = ImageSource.ImageResource.ResourceId(PlaceholderRes.playerPlaceholder),
            error = ImageSource.ImageResource.ResourceId(PlaceholderRes.playerPlaceholder),
            crossFade = true,
            resizeBridgeImages = false,
            imageParameters = ImageParameters(
                null,
                contentScale = ContentScale.Crop
            )
        )

        Spacer(modifier = Modifier.width(8.dp))
        // A null number or name shows as empty text, so the spacers and column still render.
        Text(
            text = lineupsPlayerItem.shirtNumber ?: "",
            color = AppTheme.colors.onSurface.copy(alpha = 0.6f),
            style = AppTheme.typography.body1,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = lineupsPlayerItem.playerName ?: "",
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.subtitle1,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            if (lineupsPlayerItem.substitutionItem != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = PlaceholderRes.substitution),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // A non-empty time shows as minutes with a prime mark, e.g. "52" gives "52'",
                    // followed by a 4dp gap. A null or empty time shows no minute and leaves a
                    // 20dp gap instead.
                    lineupsPlayerItem.substitutionItem.time?.let { substitutionOn ->
                        if (substitutionOn.isNotEmpty()) {
                            Text(
                                text = "$substitutionOn'",
                                color = AppTheme.colors.onSurface.copy(alpha = 0.5f),
                                style = AppTheme.typography.body2,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        } else {
                            Spacer(modifier = Modifier.width(20.dp))
                        }
                    } ?: Spacer(modifier = Modifier.width(20.dp))
                    Text(
                        text = lineupsPlayerItem.substitutionItem.subPlayerName,
                        color = AppTheme.colors.onSurface.copy(alpha = 0.5f),
                        style = AppTheme.typography.body2,
                    )
                }
            }
        }
    }
}

package rugby.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.model.ImageSource
import app.res.PlaceholderRes
import app.res.Strings
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.EventType
import com.cysanix.rugby.rfl.entities.TimelineItem
import image.ImageParameters
import images.ui.AsyncImageLayout

/**
 * Period start and end markers get a compact layout and scoring events get the accented layout.
 * Every other event type falls through to the plain layout.
 */
@Composable
fun timelineItemLayout(modifier: Modifier = Modifier, timelineItem: TimelineItem) {
    when (timelineItem.eventType) {
        EventType.FIRST_HALF_START, EventType.FIRST_HALF_END, EventType.SECOND_HALF_START, EventType.SECOND_HALF_END ->
            timeIndicatingItemLayout(
                modifier = modifier,
                timelineItem = timelineItem
            )
        EventType.TRY, EventType.PENALTY, EventType.CONVERSION, EventType.DROP_GOAL, EventType.PENALTY_TRY ->
            highlightedEventIndicatingItemLayout(
                modifier = modifier,
                timelineItem = timelineItem
            )
        else -> eventIndicatingItemLayout(
            modifier = modifier,
            timelineItem = timelineItem
        )
    }
}

@Composable
private fun eventIndicatingItemLayout(
    modifier: Modifier = Modifier,
    timelineItem: TimelineItem
) {
    Column {
        // The caller's modifier goes on this Row, not the outer Column, so the background and
        // padding do not extend over the divider.
        Row(
            modifier = modifier
                .background(Color.White)
                .padding(vertical = 8.dp)
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // The fixed 20dp width keeps crests and titles aligned whatever the minute's digit
            // count. For example, a time of 45 renders as "45'".
            Text(
                modifier = Modifier
                    .width(20.dp)
                    .align(Alignment.Top),
                text = "${timelineItem.time}'",
                style = AppTheme.typography.time,
                color = AppTheme.colors.timeText,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The circular Surface clips the crest to a circle and casts an 8dp shadow.
            Surface(
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(32.dp),
                shape = CircleShape,
                elevation = 8.dp
            ) {
                // The same placeholder covers both loading and failure, so a missing crestUrl
                // still shows a crest shape.
                AsyncImageLayout(
                    url = timelineItem.crestUrl,
                    placeholder = ImageSource.ImageResource.ResourceId(PlaceholderRes.crestPlaceholder),
                    error = ImageSource.ImageResource.ResourceId(PlaceholderRes.crestPlaceholder),
                    crossFade = false,
                    resizeBridgeImages = false,
                    imageParameters = ImageParameters(null)
                )
            }
            Spacer(modifier = Modifier.width(16.dp))

            Column {
                Text(
                    text = stringResource(timelineItem.title),
                    style = AppTheme.typography.eventTitle,
                    color = AppTheme.colors.primary
                )
                Spacer(modifier = Modifier.height(4.dp))
                when (timelineItem.eventType) {
                    EventType.SUB, EventType.SUB_ON, EventType.SUB_OFF -> {
                        // A null or empty name skips that line. If both names are missing, a
                        // substitution row shows only its title.
                        if (!timelineItem.subPlayerOnName.isNullOrEmpty()) {
                            Text(
                                text = stringResource(Strings.substitutionOn,timelineItem.subPlayerOnName),
                                style = AppTheme.typography.eventDetail,
                                color = AppTheme.colors.textSecondary
                            )
                        }
                        // The gap appears only when both substitution lines are shown, so a single
                        // line gets no trailing space.
                        if (!timelineItem.subPlayerOnName.isNullOrEmpty() && !timelineItem.subPlayerOffName.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                        if (!timelineItem.subPlayerOffName.isNullOrEmpty()) {
                            Text(
                                text = stringResource(Strings.substitutionOff,timelineItem.subPlayerOffName),
                                style = AppTheme.typography.eventDetail,
                                color = AppTheme.colors.textSecondary.copy(alpha = 0.5f)
                            )
                        }
                    }
                    else -> {
                        // A null player gives an empty string, so the Text is still emitted.
                        Text(
                            text = timelineItem.player?.name ?: "",
                            style = AppTheme.typography.eventDetail,
                            color = AppTheme.colors.textSecondary
                        )
                    }
                }
            }
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = Color.Black.copy(alpha = 0.1f)
        )
    }
}

@Composable
private fun highlightedEventIndicatingItemLayout(
    modifier: Modifier = Modifier,
    timelineItem: TimelineItem
) {
    // IntrinsicSize.Min gives the row a fixed height equal to its content, so the accent bar's
    // fillMaxHeight matches the item. Without it the bar has no measured height to fill and would
    // not track the content.
    Row(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // Accent bar along the full height of the item
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp)
                .background(AppTheme.colors.primary)
        )
        Column(
            modifier = Modifier.align(Alignment.Top)
        ) {
            Row(
                modifier = Modifier.padding(vertical = 8.dp)
            ) {
                // This is 12dp rather than 16dp because the 4dp accent bar comes first. 4 + 12 =
                // 16, so the time column lines up with plain event rows.
                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    modifier = Modifier.width(20.dp),
                    text = "${timelineItem.time}'",
                    style = AppTheme.typography.time,
                    color = AppTheme.colors.timeText,
                )

                Spacer(modifier = Modifier.width(8.dp))

                Surface(
                    modifier = Modifier.size(32.dp),
                    shape = CircleShape,
                    elevation = 8.dp
                ) {
                    AsyncImageLayout(
                        url = timelineItem.crestUrl,
                        placeholder = ImageSource.ImageResource.ResourceId(PlaceholderRes.crestPlaceholder),
                        error = ImageSource.ImageResource.ResourceId(PlaceholderRes.crestPlaceholder),
                        crossFade = false,
                        resizeBridgeImages = false,
                        imageParameters = ImageParameters(null)
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                Column {
                    Text(
                        text = stringResource(timelineItem.title),
                        style = AppTheme.typography.eventTitle,
                        color = AppTheme.colors.primary
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = timelineItem.player?.name ?: "",
                        style = AppTheme.typography.eventDetail,
                        color = AppTheme.colors.textSecondary
                    )
                }
            }

            // The divider sits inside the column, so it starts after the accent bar, and the bar
            // also runs alongside the divider.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = Color.Black.copy(alpha = 0.1f)
            )
        }
    }
}

@Composable
private fun timeIndicatingItemLayout(
    modifier: Modifier = Modifier,
    timelineItem: TimelineItem
) {
    Row(
        modifier = modifier.padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With the 16dp start padding, this time column starts at the same 16dp offset as the
        // plain event rows.
        Text(
            modifier = Modifier.width(20.dp),
            text = "${timelineItem.time}'",
            style = AppTheme.typography.time,
            color = AppTheme.colors.textSecondary,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(timelineItem.title),
            style = AppTheme.typography.periodTitle,
            color = AppTheme.colors.primary
        )
    }
}

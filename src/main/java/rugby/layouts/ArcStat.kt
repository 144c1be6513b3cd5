/*
 * Draws a two-team statistic as a half-circle gauge with a caption above and both values below.
 * The home share of the combined value sets how far the home colour reaches from the left end of
 * the arc, and the away colour shows on the rest. The arcs are painted in a fixed order, so each
 * one covers the one before it.
 */
package rugby.layouts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.cysanix.rugby.rfl.entities.StatItem
import app.theme.AppTheme

@Composable
fun ArcStat(statItem: StatItem, modifier: Modifier = Modifier, strokeWidth: Dp = 16.dp) {
    // Home share of the combined value; zero when home has none or a value is missing
    val homeFraction = if (statItem.homeTeamStatValue != 0 &&
        statItem.homeTeamStatValue != null &&
        statItem.awayTeamStatValue != null
    ) {
        // Int over Float yields a Float share: home 3 and away 1 give 3 / 4.0 = 0.75, a home sweep
        // of 135 degrees.
        statItem.homeTeamStatValue / (statItem.homeTeamStatValue.toFloat() + statItem.awayTeamStatValue)
    } else {
        0f
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(statItem.title),
            color = AppTheme.colors.primary.copy(alpha = 0.6f),
            style = AppTheme.typography.caption
        )
        Spacer(Modifier.height(8.dp))
        val separatorColor = AppTheme.colors.background
        // Canvas strokes are measured in pixels, so the Dp width is converted with the current
        // density.
        val stroke = with(LocalDensity.current) { strokeWidth.toPx() }
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .padding(horizontal = 4.dp)
        ) {

            val padding = stroke

            // Insetting by half the stroke keeps it inside the canvas: at width 200 and stroke 16
            // the circle is 184 across and the arc ends sit at y = 100, exactly the height set by
            // the 2:1 aspect ratio.
            val diam = size.width - padding
            val tl = Offset(stroke / 2f, stroke / 2f)

            // Sweeping 180 degrees from the 180-degree start runs from the left end over the top
            // to the right end.
            drawArc(
                color = statItem.awayTeamColor,
                startAngle = 180f,
                sweepAngle = 180f,
                useCenter = false,
                topLeft = tl,
                size = Size(diam, diam),
                style = Stroke(width = stroke)
            )

            // Slightly longer arc under the home arc leaves a gap line between the two teams
            drawArc(
                color = separatorColor,
                startAngle = 180f,
                sweepAngle = 180f * homeFraction + 2f,
                useCenter = false,
                topLeft = tl,
                size = Size(diam, diam),
                style = Stroke(width = stroke)
            )

            // Drawn last, so only the separator's extra 2 degrees stay visible as the gap.
            drawArc(
                color = statItem.homeTeamColor,
                startAngle = 180f,
                sweepAngle = 180f * homeFraction,
                useCenter = false,
                topLeft = tl,
                size = Size(diam, diam),
                style = Stroke(width = stroke)
            )

        }
        Row {
            // "%02d" pads single digits, so 7 shows as "07".
            Text(
                text = "%02d".format(statItem.homeTeamStatValue),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.headline
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = "%02d".format(statItem.awayTeamStatValue),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.headline
            )
        }
    }
}

/*
 * Draws one head-to-head statistic: the home value, the stat title and the away value in a row,
 * with a bar below split between the two team colours. Each side's share of the bar comes from the
 * two nullable integer values, and the two value labels come from the same values. The bar row
 * then picks a two-part split or a single full-width bar from those shares.
 */
package rugby.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.StatItem

@Composable
fun LinearStat(
    modifier: Modifier = Modifier,
    statItem: StatItem,
    height: Dp = 16.dp,
) {
    val homeVal = statItem.homeTeamStatValue
    val awayVal = statItem.awayTeamStatValue
    // The home share is non-zero only when both values are present and home is non-zero; for
    // example, home 3 and away 1 give 3 / 4 = 0.75. A missing value on either side makes both
    // shares 0.
    val homeRatio = if (homeVal != 0 && homeVal != null && awayVal != null) {
        homeVal.toFloat() / (homeVal.toFloat() + awayVal)
    } else {
        0f
    }
    // This mirrors the home share; with home 3 and away 1 it gives 0.25, so the two shares add up
    // to 1 whenever either is non-zero.
    val awayRatio = if (awayVal != 0 && homeVal != null && awayVal != null) {
        awayVal.toFloat() / (homeVal.toFloat() + awayVal)
    } else {
        0f
    }
    // With showAsDouble the stored integer is read as hundredths, so 1250 shows as "12.50";
    // otherwise it is zero-padded to two digits, so 7 shows as "07". A null value shows as zero,
    // and String.format follows the default locale's decimal separator.
    val homeStatString = remember(homeVal, statItem.showAsDouble) {
        if (statItem.showAsDouble) {
            String.format("%.2f", (homeVal?.toFloat() ?: 0f) / 100f)
        } else {
            String.format("%02d", (homeVal ?: 0))
        }
    }
    val awayStatString = remember(awayVal, statItem.showAsDouble) {
        if (statItem.showAsDouble) {
            String.format("%.2f", (awayVal?.toFloat() ?: 0f) / 100f)
        } else {
            String.format("%02d", (awayVal ?: 0))
        }
    }
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = homeStatString,
                color = AppTheme.colors.primary,
                style = AppTheme.typography.bodyLarge
            )
            // The two equal-weight spacers take the leftover width evenly, which keeps the title
            // centred between the values.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(statItem.title),
                color = AppTheme.colors.primary.copy(alpha = 0.6f),
                style = AppTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = awayStatString,
                color = AppTheme.colors.primary,
                style = AppTheme.typography.bodyLarge
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            // When both shares are 0 the bar splits into equal halves of weight 1; when both are
            // positive the halves follow the shares, for example 0.75 and 0.25.
            if ((homeRatio == 0f && awayRatio == 0f) || (homeRatio > 0 && awayRatio > 0)) {
                Box(
                    modifier = Modifier
                        .height(height)
                        .weight(if (homeRatio == 0f) 1f else homeRatio)
                        .clip(RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
                        .background(statItem.homeTeamColor)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Box(
                    modifier = Modifier
                        .height(height)
                        .weight(if (awayRatio == 0f) 1f else awayRatio)
                        .clip(RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp))
                        .background(statItem.awayTeamColor)
                )
            } else if (homeRatio == 0f || awayRatio == 0f) {
                // Only one side is non-zero here: with home 5 and away 0 the shares are 1 and 0,
                // so one bar rounded at both ends fills the row in the home colour.
                val color = if (homeRatio == 0f) statItem.awayTeamColor else statItem.homeTeamColor
                Box(
                    modifier = Modifier
                        .height(height)
                        .weight(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color)
                )
            }
        }
    }
}

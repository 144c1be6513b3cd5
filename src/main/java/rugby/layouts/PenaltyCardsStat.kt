/*
 * Shows home and away penalty card counts in one horizontal row, with the label in the centre.
 * PenaltyCardsStat reads the home and away values from the two StatItem arguments and passes each
 * to SingleCardStat. Each SingleCardStat call draws a coloured card shape above a zero-padded
 * count. The row is mirrored, so red cards sit next to the label on both sides.
 */
package rugby.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.R
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.StatItem

@Composable
fun PenaltyCardsStat(
    modifier: Modifier = Modifier,
    redCards: StatItem,
    yellowCards: StatItem
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The home side runs yellow then red. The away side below runs red then yellow, so the
        // layout is symmetric around the label.
        SingleCardStat(
            cardType = CardType.YELLOW,
            value = yellowCards.homeTeamStatValue
        )
        // Cards on the same side are 8dp apart, and the label gets 16dp on each side to set it
        // apart from the counts.
        Spacer(modifier = Modifier.width(8.dp))
        SingleCardStat(
            cardType = CardType.RED,
            value = redCards.homeTeamStatValue
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The label is drawn at 60% alpha of onSurface, so it looks quieter than the full-alpha
        // counts.
        Text(
            text = stringResource(R.string.penalty_cards),
            color = AppTheme.colors.onSurface.copy(alpha = 0.6f),
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.width(16.dp))
        SingleCardStat(
            cardType = CardType.RED,
            value = redCards.awayTeamStatValue
        )
        Spacer(modifier = Modifier.width(8.dp))
        SingleCardStat(
            cardType = CardType.YELLOW,
            value = yellowCards.awayTeamStatValue
        )
    }
}

@Composable
private fun SingleCardStat(
    modifier: Modifier = Modifier,
    cardType: CardType,
    value: Int?
) {
    // This when has no else branch, so adding a constant to CardType will not compile until it
    // gets a colour here.
    val color = when (cardType) {
        CardType.RED -> colorResource(R.color.red)
        CardType.YELLOW -> colorResource(R.color.yellow)
    }
    return Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 24x32dp box with 4dp rounded corners stands for the physical card and keeps all
        // four cards the same size.
        Box(
            modifier = Modifier
                .height(32.dp)
                .width(24.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color)
        )
        // A null count shows as 0. Values are padded to at least two digits, so 7 becomes "07",
        // while 123 stays "123" and widens the column.
        Text(
            text = "%02d".format(value ?: 0),
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.label
        )
    }
}

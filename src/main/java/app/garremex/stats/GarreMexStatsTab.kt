/*
 * Builds the stats tab as a lazy list: a fixed header card for the key stats, then one white
 * rounded card per stat type. The header takes items by position from the unfiltered list. The
 * cards use the grouping computed in remember, which drops KEYSTATS items and groups the rest
 * through StatTypeSelector.
 */
package app.garremex.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.Strings
import app.theme.AppTheme
import app.util2.groupBy
import com.cysanix.rugby.rfl.entities.StatItem
import com.cysanix.rugby.rfl.entities.StatType
import rugby.layouts.ArcStat
import rugby.layouts.LinearStat
import rugby.layouts.PenaltyCardsStat
import rugby.layouts.StatsBlock

/**
 * Expects at least seven items, with the first seven in the order the header reads them. Fewer
 * items throw IndexOutOfBoundsException when the header item composes.
 */
@Composable
fun statsTabScreen(stats: List<StatItem>) {
    // The grouping is keyed on stats, so it is rebuilt whenever a new stats list
    // arrives. KEYSTATS items are left out here because the header shows them.
    val statsByType = remember(stats) {
        stats.filter { it.statType != StatType.KEYSTATS }.groupBy(StatTypeSelector::statTypeOf)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // header block for key stats
        item {
            // Padding comes before clip and background, so the white rounded card sits inset from
            // the screen edges.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(id = Strings.keyStatsTitle),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row {
                        // Positions 0 and 1 become side-by-side arcs, and equal weights split the
                        // row width evenly around the 32dp gap.
                        ArcStat(stats[0], modifier = Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(32.dp))
                        ArcStat(stats[1], modifier = Modifier.weight(1f))
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // Positions 2, 3 and 6 each render as a single linear bar.
                    LinearStat(statItem = stats[2])
                    Spacer(modifier = Modifier.height(16.dp))
                    LinearStat(statItem = stats[3])
                    Spacer(modifier = Modifier.height(24.dp))
                    // Positions 4 and 5 are read as red and yellow cards respectively, so their
                    // order in the list matters.
                    PenaltyCardsStat(redCards = stats[4], yellowCards = stats[5])
                    Spacer(modifier = Modifier.height(16.dp))
                    LinearStat(statItem = stats[6])
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

        // Inside this lambda, stats is the group for one type and shadows the function parameter;
        // each group gets its own lazy item.
        statsByType.forEach { (statType, stats) ->
            item {
                // An empty group still emits a list item, but it draws nothing.
                if (stats.isNotEmpty()) {
                    StatsBlock(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.White),
                        titleRes = statType.header,
                        stats = stats
                    )
                }
            }
        }
    }
}

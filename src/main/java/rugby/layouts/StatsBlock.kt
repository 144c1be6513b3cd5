/*
 * Renders a titled card of stat bars: a title, up to two LinearStat bars that are always visible
 * and, when the list holds more than two items, the remaining bars in an animated section opened
 * and closed by a clickable row. Two booleans hold the state. One comes from the list size and is
 * recomputed only when a different list is passed. The other is toggled by the row and drives the
 * animation and the row's label and icon. Lists of two or fewer items end with a bottom spacer
 * instead of the divider and toggle.
 */
package rugby.layouts

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.StatItem

@Composable
fun StatsBlock(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    stats: List<StatItem>
) {
    // More than two stats: the rest sit in a collapsible section behind a toggle
    var isExpanded by remember(stats) { mutableStateOf(stats.size > 2) }
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(titleRes),
                style = AppTheme.typography.title,
                color = AppTheme.colors.title,
            )
            // The size guards keep stats[0] and stats[1] from throwing on short lists, so an empty
            // list shows only the title and the bottom spacer.
            if (stats.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                LinearStat(statItem = stats[0], height = 8.dp)
            }
            if (stats.size > 1) {
                Spacer(Modifier.height(16.dp))
                LinearStat(statItem = stats[1], height = 8.dp)
            }
            if (isExpanded) {
                // Remembered inside this branch, so it starts collapsed and resets to false
                // whenever the branch leaves composition, for example when a list of two or fewer
                // items replaces a longer one.
                var showMore by remember { mutableStateOf(false) }

                AnimatedVisibility(
                    visible = showMore,
                    enter = fadeIn() + expandVertically(
                        expandFrom = Alignment.CenterVertically
                    ),
                    exit = fadeOut() + shrinkVertically(
                        shrinkTowards = Alignment.CenterVertically
                    ),
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // With five stats, lastIndex is 4, so indices 2, 3 and 4 render here; the
                        // range is never empty, because this branch needs at least three items.
                        for (index in 2..stats.lastIndex) {
                            Spacer(Modifier.height(16.dp))
                            LinearStat(statItem = stats[index], height = 8.dp)
                        }
                        // This trailing spacer sits inside the animated column, so it collapses
                        // with the hidden bars and leaves no gap above the divider.
                        Spacer(Modifier.height(16.dp))
                    }
                }
                Divider(
                    color = AppTheme.colors.divider,
                    thickness = 1.dp
                )

                // Because clickable comes before padding, the padded area is also part of the tap
                // target.
                Row(
                    Modifier
                        .clickable { showMore = !showMore }
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(if (showMore) R.string.show_less else R.string.show_more),
                        style = AppTheme.typography.button,
                        color = AppTheme.colors.link
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The icon has no content description, which leaves the text beside it as the
                    // only label for the toggle.
                    Image(
                        painterResource(if (showMore) R.drawable.ic_collapse else R.drawable.ic_expand),
                        contentDescription = null
                    )
                }
            } else {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

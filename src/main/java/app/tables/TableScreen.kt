/*
 * Renders a league standings table with Jetpack Compose, plus a grey skeleton to show while the
 * data loads. TableScreen fills the available space and passes the StandingsItem to
 * StandingsScreenContent. StandingsScreenContent picks one of two layouts inside a LazyColumn: one
 * header with striped rows when there is exactly one group, or one colored header per group,
 * sorted by name, each followed by that group's rows. TableLoading builds the skeleton from
 * LoadingBox bars sized to match the real header and rows.
 */
package app.tables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.HeaderPlaceholderColor
import app.theme.PlaceholderColor
import com.cysanix.rugby.rfl.entities.StandingsItem
import rugby.layouts.TableHeaderLayout
import rugby.layouts.TableRowLayout

/**
 * Draws a filled bar 16dp tall; the caller's modifier sets its width or weight, which is how each
 * placeholder gets its shape.
 */
@Composable
private fun LoadingBox(
    modifier: Modifier = Modifier,
    color: Color = PlaceholderColor
) {
    Box(modifier = modifier
        .height(16.dp)
        .background(color = color))
}

/**
 * The group count picks the layout: exactly one group gives the flat layout, while zero or several
 * give the grouped layout, so an empty groups list shows nothing at all, not even a header.
 */
@Composable
internal fun StandingsScreenContent(
    modifier: Modifier = Modifier,
    standingsItem: StandingsItem
) {

    // Remembered so the scroll position survives recompositions triggered by a new standingsItem.
    val lazyListState = rememberLazyListState()

    LazyColumn(
        modifier = modifier,
        state = lazyListState
    ) {

        // In the single-group case the group name is never shown, and the header gets no text or
        // color, so it uses TableHeaderLayout's defaults.
        if (standingsItem.groups.size == 1) {
            item {
                TableHeaderLayout(Modifier.fillMaxWidth())
            }

            // Each team is its own lazy item, so only rows scrolled into view are composed.
            val groupTeams = standingsItem.groups.firstOrNull()?.teams ?: emptyList()
            // highlighted is true on odd zero-based indices, so rows 1, 3, 5… are flagged and
            // rows 0, 2, 4… are not.
            itemsIndexed(groupTeams) { index, teamItem ->
                TableRowLayout(
                    modifier = Modifier.fillMaxWidth(),
                    highlighted = index % 2 != 0,
                    item = teamItem
                )
            }
        } else {

            // A plain string sort on name, so for example "Group 10" comes before "Group 2".
            val sortedGroups = standingsItem.groups
                .sortedBy { it.name }
            // Each group is one lazy item holding its header and all its rows, so a whole group is
            // composed or skipped together.
            items(sortedGroups) { item ->
                val headerColor = when (standingsItem.competitionId) {
                    // The color depends only on the competition, so every group header in one
                    // table shares it: 33 gives secondary, 186 gives tertiary, and 9 or any other
                    // id gives primary.
                    9 -> AppTheme.colors.primary
                    33 -> AppTheme.colors.secondary
                    186 -> AppTheme.colors.tertiary
                    else -> AppTheme.colors.primary
                }
                // The 24dp top padding separates each header from the previous group's last row.
                TableHeaderLayout(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    text = item.name,
                    color = headerColor
                )

                // Rows here are never highlighted, unlike the single-group branch.
                item.teams.forEach { teamItem ->
                    TableRowLayout(
                        modifier = Modifier.fillMaxWidth(),
                        highlighted = false,
                        item = teamItem
                    )
                }
            }
        }
    }
}

/**
 * Draws a fixed skeleton: a 32dp header strip, then ten 48dp placeholder rows. It does not depend
 * on any data.
 */
@Composable
fun TableLoading(modifier: Modifier = Modifier) {

    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(12.dp))

        // The weighted spacer pushes the seven header boxes to the right edge. Seven 16dp boxes,
        // six 8dp gaps and a 16dp end margin take 176dp here and in every row, so the header boxes
        // line up over the stat boxes below.
        Row(
            Modifier.fillMaxWidth().height(32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //replicate column headings
            Spacer(Modifier.weight(1f))

            LoadingBox(
                modifier = Modifier.width(16.dp),
                color = HeaderPlaceholderColor
            )
            Spacer(modifier = Modifier.width(8.dp))

            LoadingBox(
                modifier = Modifier.width(16.dp),
                color = HeaderPlaceholderColor
            )
            Spacer(modifier = Modifier.width(8.dp))

            LoadingBox(
                modifier = Modifier.width(16.dp),
                color = HeaderPlaceholderColor
            )
            Spacer(modifier = Modifier.width(8.dp))

            LoadingBox(
                modifier = Modifier.width(16.dp),
                color = HeaderPlaceholderColor
            )
            Spacer(modifier = Modifier.width(8.dp))

            LoadingBox(
                modifier = Modifier.width(16.dp),
                color = HeaderPlaceholderColor
            )
            Spacer(modifier = Modifier.width(8.dp))

            LoadingBox(
                modifier = Modifier.width(16.dp),
                color = HeaderPlaceholderColor
            )
            Spacer(modifier = Modifier.width(8.dp))

            LoadingBox(
                modifier = Modifier.width(16.dp),
                color = HeaderPlaceholderColor
            )

            Spacer(modifier = Modifier.width(16.dp))
        }

        // The row count is fixed at ten, whatever size the real table turns out to be.
        repeat(10) {
            // placeholder team row
            Row(
                Modifier.fillMaxWidth().height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left margin, number bar and logo mirror the left side of a real team row.
                Spacer(modifier = Modifier.width(16.dp))

                //number
                LoadingBox(Modifier.width(8.dp))
                Spacer(modifier = Modifier.width(8.dp))

                //team logo
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .background(PlaceholderColor)
                        .clip(CircleShape)
                )
                // The name bar has weight 1f, so it takes all width left after the fixed boxes and
                // keeps the stat boxes pinned to the right.
                Spacer(modifier = Modifier.width(8.dp))

                //team name
                LoadingBox(Modifier.weight(1f))

                // The 16dp gap between the name bar and the first stat box has no counterpart in
                // the header, which uses a weighted spacer there instead.
                Spacer(modifier = Modifier.width(16.dp))

                LoadingBox(
                    modifier = Modifier
                        .width(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                LoadingBox(
                    modifier = Modifier.width(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                LoadingBox(
                    modifier = Modifier.width(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                LoadingBox(
                    modifier = Modifier.width(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                LoadingBox(
                    modifier = Modifier.width(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                LoadingBox(
                    modifier = Modifier.width(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                LoadingBox(
                    modifier = Modifier.width(16.dp)
                )

                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

/**
 * Public entry point that always fills the available size. Callers that need another modifier use
 * StandingsScreenContent, which is internal to the module.
 */
@Composable
fun TableScreen(standingsItem: StandingsItem) {
    StandingsScreenContent(
        modifier = Modifier.fillMaxSize(),
        standingsItem = standingsItem
    )
}

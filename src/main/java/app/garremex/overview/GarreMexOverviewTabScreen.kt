/*
 * Builds the scrollable overview tab for one match from a fixture, its timeline and its match
 * information. A single LazyColumn shows either a pre-game card with the kick-off, or a header
 * with timeline rows once the match has left pre-game and the timeline has entries. A
 * match-information section with its own header follows whenever that list is non-empty. The rows
 * of each section sit on white backgrounds with no gap between them, so they read as one card, and
 * only the last row gets rounded bottom corners. Apart from the list's scroll state, everything
 * shown comes from the parameters.
 */
package app.garremex.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.Strings
import app.theme.AppTheme
import com.cysanix.rugby.rfl.entities.FixtureItem
import com.cysanix.rugby.rfl.entities.FixtureItemState
import com.cysanix.rugby.rfl.entities.MatchInformationItem
import com.cysanix.rugby.rfl.entities.TimelineItem
import rugby.layouts.KickOffLayout
import rugby.layouts.MatchInformationItemLayout
import rugby.layouts.timelineItemLayout
import overview.tabBodyContent
import overview.tabHeaderContent

@Composable
internal fun GarreMexOverviewTabScreen(
    modifier: Modifier = Modifier,
    fixtureItem: FixtureItem,
    timeline: List<TimelineItem>,
    matchInformation: List<MatchInformationItem>,
) {
    // Remembered so the scroll position survives recomposition when new timeline or
    // match-information lists arrive.
    val lazyListState = rememberLazyListState()

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A pre-game fixture always shows this card, even when the timeline has entries. A fixture
        // that is not pre-game and has an empty timeline shows no header or timeline, only match
        // information, and nothing at all if that list is empty too.
        if (fixtureItem.state == FixtureItemState.PREGAME) {
            item {
                // The pre-game card is rounded on all four corners at 4dp, while the sections
                // below round only their bottoms at 16dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.White)
                        .padding(vertical = 16.dp)
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(Strings.garreMexOverview),
                            color = AppTheme.colors.text,
                            style = AppTheme.typography.header,
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // Copying the property into a local value lets the null check smart-cast
                        // it. When the date is null, the title and spacer still show but no
                        // kick-off layout is drawn.
                        val date = fixtureItem.date
                        if (date != null) {
                            KickOffLayout(date = date)
                        }
                    }
                }
            }
        } else if (timeline.isNotEmpty()) {
            // Header row for the timeline section; this screen gives it no shape or background.
            item(content = tabHeaderContent)

            itemsIndexed(timeline) { index, item ->
                // The last row closes the card with rounded bottom corners
                val shape = if (index == timeline.lastIndex) {
                    RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                } else {
                    RectangleShape
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(Color.White)
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        timelineItemLayout(
                            modifier = Modifier.fillMaxWidth(),
                            timelineItem = item
                        )

                        // Only the first timeline row gets a divider under it, so it stands apart
                        // from the rows that follow.
                        if (index == 0) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                color = Color.Black.copy(alpha = 0.1f),
                                thickness = 1.dp
                            )
                        }
                    }
                }
            }
        }

        if (matchInformation.isNotEmpty()) {
            // Header row for the match-information section; it comes after whichever branch ran
            // above.
            item(content = tabBodyContent)

            itemsIndexed(matchInformation) { index, item ->
                // The last row closes the card with rounded bottom corners
                val shape = if (index == matchInformation.lastIndex) {
                    RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                } else {
                    RectangleShape
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(Color.White)
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Match-information rows get 24dp side and 8dp vertical padding from this
                        // screen, while timeline rows get none here.
                        MatchInformationItemLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 8.dp),
                            matchInformationItem = item
                        )
                        // Dividers go between rows only. With three items, rows 0 and 1 get one
                        // and the rounded last row does not.
                        if (matchInformation.lastIndex != index) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                color = Color.Black.copy(alpha = 0.1f),
                                thickness = 1.dp
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a match's lineups as a two-page horizontal pager, one page per side, with a tab row that
 * shares the pager's state so swiping and tab taps stay in step. Each page joins starters and
 * substitutes into one lazy list drawn as a single white card: the end rows get rounded corners
 * and wider vertical padding, and every row but the last ends in a divider.
 */
package app.lineups

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.cysanix.rugby.rfl.entities.LineupsPlayerItem
import com.cysanix.rugby.rfl.entities.MatchLineups
import com.cysanix.rugby.rfl.ui.match.newmatchcentre.AwayLineupsTab
import com.cysanix.rugby.rfl.ui.match.newmatchcentre.HomeLineupsTab
import app.theme.AppTheme
import rugby.layouts.LineupsItemLayout
import rugby.layouts.LineupsTabLayout

@OptIn(ExperimentalPagerApi::class)
@Composable
fun GarreMexLineupsTabScreen(
    lineups: MatchLineups
) {
    // The order here sets the page index, so page 0 is home and page 1 is away.
    val tabs = listOf(HomeLineupsTab, AwayLineupsTab)
    // One state object drives both the tab row and the pager, which keeps the selected tab and the
    // visible page the same.
    val pagerState = rememberPagerState()

    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        LineupsTabLayout(tabs = tabs, pagerState = pagerState, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))

        HorizontalPager(count = tabs.size, state = pagerState) {
            // Any other tab type falls to the else branch and leaves its page blank.
            when(tabs[it]) {
                is HomeLineupsTab -> {
                    LineupsTeamTabLayout(Modifier.fillMaxWidth(), lineups.homePlayers, lineups.homeSubstitutes)
                }
                is AwayLineupsTab -> {
                    LineupsTeamTabLayout(Modifier.fillMaxWidth(), lineups.awayPlayers, lineups.awaySubstitutes)
                }
                else -> {}
            }
        }
    }
}

@Composable
fun LineupsTeamTabLayout(modifier: Modifier = Modifier, players: List<LineupsPlayerItem>, substitutes: List<LineupsPlayerItem>) {
    val listState = rememberLazyListState()
    // Starters come before substitutes, and nothing separates the two groups in the list.
    val lineups = players + substitutes
    LazyColumn(state = listState, contentPadding = PaddingValues(16.dp), modifier = modifier) {
        itemsIndexed(lineups) { index, item ->
            // First and last rows get rounded outer corners
             val shape = when (index) {
                // A single-row list matches this branch first and gets all four corners rounded.
                0 -> if (lineups.lastIndex == 0) RoundedCornerShape(16.dp) else RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                // With 5 rows, index 4 lands here and gets bottom rounding only. A single row
                // never reaches this branch because index 0 is matched first.
                lineups.lastIndex -> RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                 else -> RectangleShape
            }
            val padding = when (index) {
                // With 5 rows, indices 0 and 4 get 16dp and indices 1 to 3 get 8dp. An empty list
                // has lastIndex -1 and renders no items.
                0, lineups.lastIndex -> 16.dp
                else -> 8.dp
            }
            Column(
                Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = padding)
            ) {
                LineupsItemLayout(modifier = Modifier.fillMaxSize(), lineupsPlayerItem = item)

                // The last row skips the spacer and divider so no line sits on the card's bottom
                // edge.
                if (lineups.lastIndex != index) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Divider(
                        color = AppTheme.colors.divider,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/*
 * Shows a scrollable tab strip that is kept in step with an Accompanist pager. TabLayout passes
 * the pager's current page to TabRow as the selected index and sends each tab click through
 * changeTab, which finds the clicked item's position and starts an animated scroll. The shared
 * PagerState drives the indicator offset and each Tab's selected flag, and a click changes only
 * the pager, so the highlight follows once the pager moves.
 */
package rugby.layouts

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.cysanix.rugby.rfl.entities.TabItem
import com.cysanix.rugby.rfl.entities.TablesTabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalPagerApi
@Composable
fun TabLayout(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    pagerState: PagerState
) {

    // This scope is tied to the composition, so a scroll still running when TabLayout leaves the
    // screen is cancelled.
    val scope = rememberCoroutineScope()

    TabRow(
        modifier = modifier,
        pagerState = pagerState,
        tabs = tabs,
        selectedIndex = pagerState.currentPage,
        onTabSelected = { tabItem ->
            changeTab(tabs, scope, pagerState, tabItem)
        }
    )

}

@ExperimentalPagerApi
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabs: List<TabItem>,
    selectedIndex: Int,
    onTabSelected: (TabItem) -> Unit
) {
    // Clamps the index before `tabs` is read, so 5 tabs with selectedIndex 7 uses index 4; `tabs`
    // must not be empty, because coerceIn(0, -1) throws.
    val tabsIndex = selectedIndex.coerceIn(0, tabs.lastIndex)

    // Only TablesTabItem entries carry their own indicator colour; every other item uses the
    // theme's primary colour.
    val indicatorItemColor = (tabs[tabsIndex] as? TablesTabItem)?.indicatorColor
        ?: AppTheme.colors.primary

    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = AppTheme.colors.background,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                color = indicatorItemColor
            )
        },
        divider = {}) {
        // The text colour compares against selectedIndex, while Tab's selected flag reads
        // pagerState.currentPage; TabLayout passes the same value for both.
        tabs.forEachIndexed { index, tab ->
            val toggleableState = if (index == selectedIndex) {
                AppTheme.colors.onPrimary
            } else {
                AppTheme.colors.onBackground
            }

            // Fades the label between the two colours whenever the selection moves.
            val tintColor: Color by animateColorAsState(toggleableState)

            Tab(
                selected = pagerState.currentPage == index,
                onClick = { onTabSelected(tab) },
                text = {
                    val textValue = tab.titleRes?.let { stringResource(it) }
                        ?: tab.title
                        ?: ""
                    Text(
                        text = textValue,
                        modifier = Modifier.fillMaxWidth(),
                        color = tintColor,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.button
                    )
                }
            )
        }
    }
}

@ExperimentalPagerApi
private fun scrollToTab(
    list: List<TabItem>,
    scope: CoroutineScope,
    pagerState: PagerState,
    item: TabItem,
) {
    // indexOf matches by equals and returns the first hit, so with duplicate items the pager
    // scrolls to the earliest one; an absent item gives -1.
    val index = list.indexOf(item)
    scope.launch {
        // animateScrollToPage suspends until the animation ends, so it must run inside a
        // coroutine.
        pagerState.animateScrollToPage(page = index)
    }
}

@ExperimentalPagerApi
fun changeTab(
    list: List<TabItem>,
    scope: CoroutineScope,
    pagerState: PagerState,
    tabItem: TabItem,
) {
    scrollToTab(list, scope, pagerState, tabItem)
}

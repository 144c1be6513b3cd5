/*
 * Shows the lineup tabs and keeps them in step with an accompanist pager. The selected tab is
 * always read from pagerState.currentPage, and the indicator is offset from the pager's scroll
 * position. A click goes the other way, animating the pager to the clicked tab, which then updates
 * currentPage and the selection.
 */
package rugby.layouts

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.cysanix.rugby.rfl.entities.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppTheme

@Composable
fun LineupsTabLayout(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    pagerState: PagerState
) {
    // animateScrollToPage is a suspend call, so it needs this composition-bound scope; its jobs
    // are cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    LineupsTabRow(
        modifier = modifier,
        pagerState = pagerState,
        tabs = tabs,
        selectedTabIndex = pagerState.currentPage,
        onTabSelected = {
            tabs.changeTab(coroutineScope, pagerState, it)
        }
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun LineupsTabRow(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabs: List<TabItem>,
    selectedTabIndex: Int,
    onTabSelected: (TabItem) -> Unit
) {
    TabRow(
        modifier = modifier,
        selectedTabIndex = selectedTabIndex,
        backgroundColor = AppTheme.colors.background,
        indicator = {
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState = pagerState, tabPositions = it),
                height = TabRowDefaults.IndicatorHeight,
                color = AppTheme.colors.accent
            )
        },
        divider = {
            TabRowDefaults.Divider()
        }
    ) {
        for (i in tabs.indices) {
            // Each tab keeps its own animated colour, fading between onSurface and unselectedTab
            // whenever selectedTabIndex changes.
            val animatedTabFont = animateColorAsState(
                targetValue = if (i == selectedTabIndex) {
                    AppTheme.colors.onSurface
                } else {
                    AppTheme.colors.unselectedTab
                }
            )

            Tab(
                selected = pagerState.currentPage == i,
                onClick = { onTabSelected(tabs[i]) },
                modifier = Modifier.fillMaxWidth(),
                text = {
                    Text(
                        text = tabs[i].titleRes?.let { title ->
                            stringResource(id = title)
                        } ?: tabs[i].title ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = animatedTabFont.value,
                        style = AppTheme.typography.button,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}

private fun List<TabItem>.changeTab(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    nextTab: TabItem
) {
    // indexOf compares by equality, so if two tabs are equal the first one's index is used.
    val nextIndex = indexOf(nextTab)

    // Each click launches a new scroll animation without blocking the click handler.
    coroutineScope.launch {
        pagerState.animateScrollToPage(nextIndex)
    }
}

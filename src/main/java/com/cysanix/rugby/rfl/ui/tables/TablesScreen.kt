package com.cysanix.rugby.rfl.ui.tables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.bridge.blocks.BridgeBlockLayout
import app.resource.Resource
import app.resource.isError
import app.resource.isLoading
import app.resource.isSuccess
import app.tables.TableLoading
import app.tables.TableScreen
import app.theme.RFLBridgeTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.entities.StandingsItem
import kotlinx.coroutines.launch
import com.cysanix.rugby.rfl.entities.TabItem
import rugby.layouts.TabLayout

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TablesScreen(
    viewModel: TablesViewModel
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and owner so recomposition reuses the wrapped flow instead of restarting
    // collection.
    val state by remember(
        viewModel.stateFlow,
        lifecycleOwner
    ) {
        // Collection pauses while the lifecycle is below STARTED and resumes when it returns, so
        // state does not update in the background.
        viewModel.stateFlow.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
    }.collectAsState(
        initial = TablesViewModel.ViewState()
    )

    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    // Bring the pager to the stored tab once, then report every page change back to the view model
    LaunchedEffect(key1 = pagerState) {
        // Launched separately so the scroll animation does not block the page collector below from
        // starting.
        scope.launch {
            if (state.currentTabIndex != pagerState.currentPage) {
                pagerState.animateScrollToPage(state.currentTabIndex)
            }
        }
        // snapshotFlow emits the current page on start, then each distinct change, including pages
        // passed during an animated scroll.
        snapshotFlow { pagerState.currentPage }
            .collect {
                viewModel.selectTab(it)
            }
    }

    TablesContent(
        modifier = Modifier.fillMaxSize(),
        tabs = state.tabs,
        tabData = state.tabData,
        pcb = state.pcb,
        pagerState = pagerState
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TablesContent(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    tabData: Map<Int, Resource<StandingsItem>>,
    pcb: ContentBlock?,
    pagerState: PagerState
) {
    Column(modifier = modifier) {
        if (pcb != null) {
            RFLBridgeTheme {
                BridgeBlockLayout(
                    scope = this,
                    contentBlock = pcb,
                    contentPadding = PaddingValues()
                )
            }
            // The gap appears only when the content block is shown.
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Tabs and pager are dropped entirely when there are no tabs, since the pager count comes
        // from the tab list.
        if (tabs.isNotEmpty()) {
            TabLayout(
                modifier = Modifier.fillMaxWidth(),
                tabs = tabs,
                pagerState = pagerState
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Page indexes match tab indexes; a page with no entry in tabData shows the
            // placeholder.
            HorizontalPager(
                count = tabs.size, state = pagerState
            ) { index ->
                val data = tabData[index]
                // Missing, loading, failed or empty data all show the loading placeholder
                if (
                    data?.isLoading ?: true ||
                    data?.isError ?: true ||
                    data?.isSuccess ?: true && data?.data == null
                ) {
                    TableLoading(modifier = Modifier.fillMaxSize())
                } else if (data?.isSuccess ?: false) {
                    data?.data?.let { standings ->
                        TableScreen(
                            standingsItem = standings
                        )
                    }
                }
            }
        }
    }
}

/*
 * Renders the match centre screen: it collects the view model's state as Compose state, wraps
 * everything in the app theme, and uses a column that forwards nested scroll to a collapsing top
 * bar state. It shows a header and a tab pager only once the fixture has loaded. The collapsing
 * state switches the header between expanded and collapsed modes. One pager state is shared by the
 * tab row and the pager, so both show the same page. Each page is chosen by the tab's type and fed
 * from a slice of the view state.
 */
package com.cysanix.rugby.rfl.ui.match.newmatchcentre

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.flowWithLifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.garremex.overview.GarreMexOverviewTabScreen
import app.garremex.stats.statsTabScreen
import app.lineups.GarreMexLineupsTabScreen
import res.Drawables
import app.resource.isError
import app.resource.isLoading
import app.resource.isSuccess
import app.theme.AppTheme
import app.theme.defaultColors as appColorScheme
import app.theme.defaultTypography as appTypography
import app.ui.vote.GarreMexVoteTabScreen
import topbar.CollapsingTopBarScrollConnection
import app.util2.CollapsingTopBarState
import topbar.rememberCollapsingTopBarState
import com.cysanix.rugby.rfl.entities.FixtureItem
import garremex.news.GarreMexNewsTabScreen
import rugby.commentary.GarreMexCommentaryTabScreen
import rugby.layouts.fixtureCard
import rugby.layouts.TabLayout
import rugby.layouts.TopBarMode
import com.cysanix.rugby.rfl.ui.match.newmatchcentre.GarreMexViewModel.ViewState

/**
 * Entry point that owns the collapsing top bar state and the lifecycle-aware state collection, and
 * passes both down to GarreMexScreenContent.
 */
@Composable
fun GarreMexScreen(
    viewModel: GarreMexViewModel,
    onArticleClicked: (String) -> Unit,
) {
    val collapsingTopBarState = rememberCollapsingTopBarState()
    // Scroll events from nested scrollable children reach this connection through the Column's
    // nestedScroll modifier, which updates collapsingTopBarState and so the header's expanded
    // flag.
    val nestedScrollConnection = CollapsingTopBarScrollConnection(collapsingTopBarState)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and the lifecycle owner, so the lifecycle-bound flow is built once rather
    // than on every recomposition. flowWithLifecycle stops collecting while the lifecycle is below
    // STARTED, and an empty ViewState is shown until the first emission.
    val viewState = remember(viewModel.state, lifecycleOwner) {
        viewModel.state.flowWithLifecycle(lifecycleOwner.lifecycle)
    }.collectAsState(
        initial = ViewState(),
    )

    AppTheme(appColorScheme, appTypography) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .background(AppTheme.colors.background),
            content = {
                GarreMexScreenContent(
                    modifier = Modifier.fillMaxSize(),
                    collapsingTopBarState = collapsingTopBarState,
                    viewModel = viewModel,
                    viewState = viewState.value,
                    onArticleClicked = onArticleClicked,
                )
            },
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun GarreMexScreenContent(
    modifier: Modifier = Modifier,
    collapsingTopBarState: CollapsingTopBarState,
    viewModel: GarreMexViewModel,
    viewState: ViewState,
    onArticleClicked: (String) -> Unit,
) {
    // The same pager state is passed to both TabLayout and HorizontalPager, so tapping a tab and
    // swiping pages move the same current page.
    val pagerState = rememberPagerState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        content = {
            val fixtureItem = viewState.fixtureItem
            when {
                // The header and tabs appear only when the fixture result succeeded and carries
                // data, and the !! uses below rely on this check.
                fixtureItem.isSuccess && fixtureItem?.data != null -> {
                    // Reading expanded.value here makes this content recompose whenever the top
                    // bar collapses or expands.
                    GarreMexHeader(
                        modifier = Modifier.fillMaxWidth(),
                        isExpanded = collapsingTopBarState.expanded.value,
                        fixtureItem = fixtureItem.data!!,
                        color = Color.Green,
                    )

                    TabLayout(
                        modifier = Modifier.fillMaxWidth(),
                        tabs = viewState.tabs,
                        pagerState = pagerState,
                    )

                    // With no tabs the pager is skipped, leaving the header and an empty tab row.
                    if (viewState.tabs.isEmpty()) return@Column

                    // Page count and order follow viewState.tabs, so index 2 with tabs [Overview,
                    // Stats, Commentary] renders the commentary page. getOrNull returns null for
                    // an index outside the list, and the else branch then draws an empty page.
                    HorizontalPager(
                        count = viewState.tabs.size,
                        state = pagerState,
                    ) { index ->
                        when (viewState.tabs.getOrNull(index)) {
                            is GarreMexTab.Overview -> {
                                GarreMexNewsTabScreen(viewModel, onArticleClicked)
                            }

                            is GarreMexTab.Timeline -> {
                                // The Timeline page gets the same fixture data plus the timeline
                                // and match information slices of the view state.
                                GarreMexOverviewTabScreen(
                                    modifier = Modifier.fillMaxSize(),
                                    fixtureItem = fixtureItem.data!!,
                                    timeline = viewState.timeline,
                                    matchInformation = viewState.matchInformation,
                                )
                            }

                            is GarreMexTab.Lineups -> {
                                GarreMexLineupsTabScreen(viewState.lineups)
                            }

                            is GarreMexTab.Commentary -> {
                                GarreMexCommentaryTabScreen(viewState.commentaryItems)
                            }

                            is GarreMexTab.Stats -> {
                                statsTabScreen(viewState.stats)
                            }

                            is GarreMexTab.Table2 -> {
                                GarreMexVoteTabScreen(polls = viewState.polls)
                            }

                            else -> {}
                        }
                    }
                }

                // While loading, and on error below, the column stays empty apart from the themed
                // background.
                fixtureItem.isLoading -> {
                    // show nothing
                }

                fixtureItem.isError -> {
                }
            }
        },
    )
}

/**
 * Stacks a cropped background image, a back button in the top-start corner and the fixture card.
 * animateContentSize animates the size change when the card switches between expanded and
 * collapsed modes.
 */
@Composable
fun GarreMexHeader(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    fixtureItem: FixtureItem,
    color: Color,
) {
    val mode = if (isExpanded) TopBarMode.EXPANDED else TopBarMode.COLLAPSED
    // This is null when no dispatcher owner is provided, in which case tapping back does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Box(
        modifier = modifier.animateContentSize(),
        content = {
            Image(
                painter = painterResource(Drawables.header_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )

            // Back button, dispatches to the activity's back handling
            Image(
                painter = painterResource(Drawables.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onBackPressedDispatcher?.onBackPressed() }
                    .padding(start = 16.dp, top = 16.dp)
                    .align(Alignment.TopStart),
            )

            fixtureCard(
                Modifier.fillMaxWidth(),
                fixtureItem,
                mode,
                color,
                isDark = true,
            )
        },
    )
}

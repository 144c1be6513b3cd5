/*
 * Renders the polls feed as a swipe-to-refresh list driven by the view model's state flow.
 * PollsScreen collects that state in a lifecycle-aware way, takes the polls resource's data as
 * content blocks and shows either a fixed error item or one BridgeBlockLayout per block. Pulling
 * down calls the caller's onRefresh, while the spinner only mirrors the resource's loading check.
 */
package com.cysanix.rugby.rfl.ui.polls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.blocks.BridgeBlockLayout
import app.torrotra.LocalBridgeThemeScope
import app.res.Strings
import app.resource.isError
import app.resource.isLoading
import app.theme.AppTheme
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * Shows a localized title and message stacked from the top, used as the single list item when
 * loading polls fails.
 */
@Composable
private fun PollsError(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        Text(
            text = stringResource(id = Strings.pollsErrorTitle),
            color = AppTheme.colors.foam,
            style = AppTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = Strings.pollsErrorMessage),
            color = AppTheme.colors.foam,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
internal fun PollsScreen(
    model: PollsViewModel,
    onRefresh: () -> Unit
) {
    val state by model.state.collectAsStateWithLifecycle()
    val polls = state.polls
    // Keyed on polls so the fallback is recomputed only when the resource changes; a null resource
    // or null data gives an empty list, leaving the column blank.
    val blocks = remember(polls) {
        polls?.data ?: emptyList()
    }

    // A new SwipeRefreshState is built on each recomposition, so the indicator follows the current
    // loading flag rather than any gesture state.
    SwipeRefresh(
        state = SwipeRefreshState(
            isRefreshing = polls.isLoading()
        ),
        onRefresh = onRefresh
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The error item replaces every block, even when the resource still carries data.
            if (polls.isError()) {
                item(key = "ERROR") {
                    PollsError()
                }
            } else {
                // Block ids serve as lazy-list keys, so they must be unique within the list or
                // Compose throws.
                items(
                    blocks,
                    key = { it.id },
                ) { item ->
                    BridgeBlockLayout(
                        scope = LocalBridgeThemeScope.current,
                        contentBlock = item,
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 16.dp)
                    )
                }
            }
        }
    }
}

/*
 * Shows an article from BridgeArticleViewModel in a pull-to-refresh column, with an optional
 * toolbar and divider above the article body. The screen reads the model's state and passes the
 * same article resource to both the toolbar and the content layout. Refreshing is left to the
 * caller through onRefresh, so this composable never starts a load itself.
 */
package com.cysanix.rugby.rfl.ui.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torrotra.LocalBridgeThemeScope
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import bridge.ui.layouts.BridgeArticleToolbar
import bridge.ui.layouts.BridgeArticleContent
import app.resource.isLoading
import app.theme.AppTheme

@Composable
internal fun BridgeArticleScreen(
    model: BridgeArticleViewModel,
    onRefresh: () -> Unit,
    showImage: Boolean = true,
    showToolbar: Boolean = true,
) {
    // Collected with lifecycle awareness, so new state values are only gathered while the host
    // lifecycle is at least started.
    val state by model.state.collectAsStateWithLifecycle()

    // The refresh spinner follows the resource's loading status: it shows while a load is in
    // flight and hides once a success or error value arrives.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = state.article.isLoading()),
        onRefresh = onRefresh
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val theme = LocalBridgeThemeScope.current

            // When showToolbar is false, both the toolbar and its divider are left out, and the
            // content starts at the top of the column.
            if (showToolbar) {
                BridgeArticleToolbar(
                    scope = theme,
                    article = state.article?.data,
                    false,
                    0.dp
                )

                Divider(
                    color = AppTheme.colors.divider
                )
            }

            // Unlike the toolbar, which gets only the article data, the content gets the whole
            // resource; includeHero follows showImage.
            BridgeArticleContent(
                scope = theme,
                resource = state.article,
                includeHero = showImage,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

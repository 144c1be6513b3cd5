/*
 * Shows a live blog in a WebView inside Compose. BridgeLiveBlogScreen asks the view model to build
 * the page whenever the ids change. It collects the resulting HTML from the view model's state
 * flow and passes it to a content composable, which loads it into a WebView with JavaScript
 * enabled. The nested-scroll interop connection lets the WebView's scrolling work with an
 * enclosing scrollable parent.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import kotlin.text.Charsets

@Composable
internal fun BridgeLiveBlogScreen(
    viewModel: BridgeLiveBlogViewModel,
    liveBlogId: String,
    clientId: String
) {
    // Keyed on both ids, so the load restarts only when one of them changes, not on every
    // recomposition.
    LaunchedEffect(liveBlogId, clientId) {
        viewModel.loadLiveBlog(clientId, liveBlogId)
    }

    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // Connects view-based scrolling to Compose nested scrolling, so a scrollable parent can take
    // part in the drags.
    Box(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        BridgeLiveBlogScreenContent(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            code = viewState.code,
        )
    }
}

@Composable
private fun BridgeLiveBlogScreenContent(
    modifier: Modifier = Modifier,
    code: String?
) = AndroidView(
    factory = { context ->
        WebView(context).apply {
            // The height wraps the page content, so scrolling is done by the Compose
            // verticalScroll modifier rather than inside the WebView.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The page renders through an external script, so JavaScript and DOM storage must be
            // on.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    },
    modifier = modifier.verticalScroll(rememberScrollState()),
    update = remember(code) {
        { webView: WebView ->
            if (code != null) {
                // While code is null (not built yet), nothing is loaded. The lambda is remembered
                // per code value, so unchanged HTML keeps the same update instance. LiveBlogURL as
                // the base URL gives the inline HTML that origin.
                webView.loadDataWithBaseURL(
                    LiveBlogURL,
                    code,
                    "text/html",
                    Charsets.UTF_8.displayName(),
                    null
                )
            }
        }
    }
)

/*
 * Shows a web-based form inside a Compose layout. BridgeFormScreen collects the view model's state
 * and asks it to load the form, and the HTML it builds is passed to a WebView host. The WebView is
 * created once by the AndroidView factory and reloaded from the update block whenever the HTML
 * string changes. Until the HTML exists, nothing is loaded. A nested-scroll interop connection
 * wraps the content so the embedded scrolling cooperates with an enclosing nested-scroll parent.
 */
package com.cysanix.bridge.ui.compose.sheets.forms

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torrotra.FormsConfig
import modifiers.formContainer
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

@Composable
fun BridgeFormScreen(
    viewModel: BridgeFormViewModel,
    formId: String,
    clientId: String,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on both ids, so a change in either restarts the effect and triggers a fresh load,
    // while recomposition with the same ids does not reload.
    LaunchedEffect(formId, clientId) {
        viewModel.loadForm(clientId = clientId, formId = formId)
    }

    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    Box(modifier = Modifier.nestedScroll(nestedScrollConnection)) {
        BridgeFormScreenContent(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().formContainer(),
            code = state.code,
        )
    }
}

@Composable
private fun BridgeFormScreenContent(modifier: Modifier = Modifier, code: String?) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // WRAP_CONTENT height lets the page's content decide the view's height, in line
                // with the wrapContentHeight modifier.
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                with(settings) {
                    // The form is rendered by a script tag inside the page, so JavaScript must be
                    // on, and DOM storage gives that script localStorage.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
            }
        },
        modifier = modifier.verticalScroll(rememberScrollState()),
        update = { webView ->
            code?.let {
                // The base URL gives the page an origin that relative resources resolve against. A
                // null code skips this call and leaves the view unchanged.
                webView.loadDataWithBaseURL(
                    FormsConfig.bridgeFormWebBaseUrl,
                    it,
                    "text/html",
                    Charsets.UTF_8.displayName(),
                    null
                )
            }
        },
    )
}

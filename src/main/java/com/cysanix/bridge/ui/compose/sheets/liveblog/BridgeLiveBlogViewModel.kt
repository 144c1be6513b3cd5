/*
 * Builds the HTML page for a live blog and exposes it as observable state. loadLiveBlog runs on
 * the IO dispatcher and fetches an auth token. It escapes the ids and token into attributes of a
 * custom element, adds a script tag for index.js under LiveBlogURL, and publishes the result in
 * ViewState.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.DispatcherProvider
import bridge.Bridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Serves as both the WebView base URL and the script's location, so the page and the script share
 * one origin.
 */
internal const val LiveBlogURL = "https://live-blog.vendor.example/"

internal class BridgeLiveBlogViewModel(
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    /**
     * A null code means the page is not built yet, and the screen skips loading.
     */
    data class ViewState(
        val code: String? = null
    )

    private val mutableState = MutableStateFlow(ViewState())

    val state = mutableState.asStateFlow()

    fun loadLiveBlog(
        clientId: String,
        liveBlogId: String
    ) {
        viewModelScope.launch(dispatchers.io) {
            // If the fetch fails, the token is null, and the page is built without an access-token
            // attribute. "Bearer abc" becomes "abc"; a token without the prefix is kept unchanged.
            val token = runCatching {
                Bridge.fetchAuthToken().removePrefix("Bearer ")
            }.getOrNull()

            val code = buildString {
                append("<html>")
                append("<body>")
                append("<belralin-live-blog")
                // htmlEncode escapes quotes, <, > and &, so a value like a"b becomes a&quot;b and
                // cannot end the attribute early.
                append(" id=\"${TextUtils.htmlEncode(liveBlogId)}\"")
                append(" client-id=\"${TextUtils.htmlEncode(clientId)}\"")
                // A boolean attribute, present only when Bridge.isStage is true.
                if (Bridge.isStage) {
                    append(" stage")
                }
                if (token != null) {
                    append(" access-token=\"${TextUtils.htmlEncode(token)}\"")
                }
                append("></belralin-live-blog>\n")
                append("<script type=\"text/javascript\" src=\"").append(LiveBlogURL).append("index.js\"></script>")
                append("</body>")
                append("</html>")
            }
            // Each call replaces the code, so with overlapping calls, whichever finishes last
            // wins.
            mutableState.update { it.copy(code = code) }
        }
    }

}

/*
 * Builds the HTML page that hosts a web form and exposes it to the screen as a single state value.
 * loadForm embeds the ids and an access token in a custom element, adds a script tag, and reports
 * an analytics event. It then publishes the HTML.
 */
package com.cysanix.bridge.ui.compose.sheets.forms

import analytics3.AnalyticsReporter
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bridge.Bridge
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.torrotra.FormsConfig
import app.analytics.events.FormOpenEvent
import app.bridge.FormRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util2.DispatcherProvider

class BridgeFormViewModel(
    private val dispatchers: DispatcherProvider,
    private val loadFormBlockUseCase: FormRepository,
    private val sendAnalyticsEventsUseCase: AnalyticsReporter,
) : ViewModel() {

    /**
     * Holds only the generated HTML, and null means nothing has been built yet.
     */
    data class ViewState(val code: String? = null) {
        fun withCode(code: String?): ViewState = ViewState(code = code)
    }

    private val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    private suspend fun loadFormBlock(formId: String, clientId: String) =
        loadFormBlockUseCase.loadForm(clientId, formId)

    private suspend fun sendFormAnalytics(form: ContentBlock.FormBlock?) {
        runCatching {
            // A null form sends no event, and any exception while creating or sending it is
            // dropped.
            val openEvent = form?.let { FormOpenEvent.create(it) } ?: return@runCatching
            sendAnalyticsEventsUseCase.sendEvent(openEvent)
        }
    }

    fun loadForm(clientId: String, formId: String) {
        viewModelScope.launch(dispatchers.main) {
            // A failed lookup yields null, which becomes an empty access-token attribute. For
            // example, "Bearer abc" becomes "abc", and a token without the prefix is kept whole.
            val accessToken = runCatching {
                val authToken = Bridge.fetchAuthToken()
                val prefix = "Bearer "

                authToken.removePrefix(prefix)
            }.getOrNull()
            // Values are HTML-encoded before being placed into the page's attributes
            val code = buildString {
                append("<html>")
                append("<body>")
                append("<belralin-form id=\"")
                append(TextUtils.htmlEncode(formId))
                append("\" client-id=\"")
                append(TextUtils.htmlEncode(clientId))
                append("\" access-token=\"")
                append(accessToken?.let(TextUtils::htmlEncode).orEmpty())
                append("\"")
                if (FormsConfig.stage) {
                    // Stage mode adds a bare stage attribute to the element.
                    append(" stage ")
                }
                append("></belralin-form>\n")
                append("<script type=\"text/javascript\" src=\"")
                // The script path is appended directly to the same base URL the screen passes to
                // the WebView.
                append(FormsConfig.bridgeFormWebBaseUrl)
                append("index.js\"></script>")
                append("</body>")
                append("</html>")
            }
            // The repository result feeds only analytics, and any failure is swallowed so the HTML
            // is still published.
            runCatching { loadFormBlock(formId, clientId).also { sendFormAnalytics(it) } }

            mutableState.update { it.withCode(code = code) }
        }
    }
}

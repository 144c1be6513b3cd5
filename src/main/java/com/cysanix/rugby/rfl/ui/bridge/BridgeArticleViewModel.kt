/*
 * Loads one article on the IO dispatcher and exposes the result as a Resource inside a single
 * state flow. Each load emits a loading value first, then either success or error, and every value
 * replaces the article held in the state.
 */
package com.cysanix.rugby.rfl.ui.bridge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.ArticleRepository
import app.resource.Resource
import app.resource.debounceUnlessLoading
import app.util2.DispatcherProvider
import com.cysanix.bridge.core.domain.models.Article
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class BridgeArticleViewModel(
    private val dispatchers: DispatcherProvider,
    private val loadBridgeArticleByIdUseCase: ArticleRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(ViewState())
    val state = mutableState.asStateFlow()

    /**
     * Each call starts its own collection in viewModelScope. That collection lasts until it
     * completes or the view model is cleared.
     */
    fun loadArticle(articleId: String, clientId: String) {
        // Emits loading first, then the loaded article or the error that stopped it
        flow { emit(Resource.success(withContext(dispatchers.io) { loadBridgeArticleByIdUseCase.loadArticle(articleId, clientId) })) }
            .onStart { emit(Resource.loading(null)) }
            .catch { emit(Resource.error(null, it)) }
            .debounceUnlessLoading()
            .onEach {
                // copy keeps any other ViewState fields and replaces only the article.
                mutableState.update { state ->
                    state.copy(article = it)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The article stays null until the first load emits its loading value.
     */
    data class ViewState(
        val article: Resource<Article>? = null
    )
}
